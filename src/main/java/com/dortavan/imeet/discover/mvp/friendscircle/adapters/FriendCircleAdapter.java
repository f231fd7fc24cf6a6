/*
 * Displays a feed of FriendCircleBean rows held in a list the adapter owns. setFriendCircleBeans
 * replaces it and rebinds everything, addFriendCircleBeans appends with a range insert, and
 * notifyTargetItemView patches one post's translation. Binding fills text and avatar and hides
 * empty lines. For view type 1 it gives the NineGridView a NineImageAdapter whose taps open
 * Transferee over the post's picture urls. Translation display lives in bindTranslation, which
 * both full binds and in-place updates share, so both give the same result.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dortavan.imeet.base.app.StaticIMeetCommon;
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean;
import com.dortavan.imeet.base.mvp.model.entity.PicBean;
import com.dortavan.imeet.base.mvp.model.enums.TranslationState;
import com.dortavan.imeet.base.mvp.model.interfaces.OnPraiseOrCommentClickListener;
import com.dortavan.imeet.base.pic.style.index.NumberIndexIndicator;
import com.dortavan.imeet.base.pic.style.progress.ProgressBarIndicator;
import com.dortavan.imeet.base.pic.transfer.TransferConfig;
import com.dortavan.imeet.base.pic.transfer.Transferee;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.dortavan.imeet.discover.R;
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.NineGridView;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈列表: a post per row (author, time, text or its translation, the picture grid for view type 1, place) and its
 * buttons, which go to the listener; a row opens the post's detail, the avatar the author's page, a picture the viewer.
 * Without a listener (a member's page) the buttons are not shown.
 */
public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.Holder> {
    private final Context mContext;
    /**
     * May be null; then the action bar is hidden and onBindViewHolder returns before wiring any
     * button.
     */
    private final OnPraiseOrCommentClickListener mListener;
    /**
     * The list this adapter serves: notifyTargetItemView looks up visible holders in it, and the
     * picture viewer is bound to it.
     */
    private final RecyclerView mRecyclerView;
    private final Transferee mTransferee;
    /**
     * Owned by the adapter; the set and add methods below change it together with the matching
     * notify call.
     */
    private final List<FriendCircleBean> mFriendCircleBeans = new ArrayList<>();

    public FriendCircleAdapter(Context context, OnPraiseOrCommentClickListener listener, RecyclerView recyclerView, Transferee transferee) {
        mContext = context;
        mListener = listener;
        mRecyclerView = recyclerView;
        mTransferee = transferee;
    }

    public List<FriendCircleBean> getFriendCircleBeans() {
        // Returns the live list, not a copy; changing it directly skips the notify calls, so
        // RecyclerView would not learn of it.
        return mFriendCircleBeans;
    }

    public void setFriendCircleBeans(List<FriendCircleBean> beans) {
        // Replaces the whole content and rebinds every row; an empty list clears the feed.
        mFriendCircleBeans.clear();
        mFriendCircleBeans.addAll(beans);
        notifyDataSetChanged();
    }

    public void addFriendCircleBeans(List<FriendCircleBean> beans) {
        // Start is the old size: with 10 rows and 5 new beans, rows 10 to 14 are announced as
        // inserted and the existing rows are not rebound.
        int start = mFriendCircleBeans.size();
        mFriendCircleBeans.addAll(beans);
        notifyItemRangeInserted(start, beans.size());
    }

    /** Shows the translation of the post at position in its row, without binding the row again. */
    public void notifyTargetItemView(int position, TranslationState state, CharSequence text) {
        // The bean is updated first so that any later full bind, through bindTranslation, shows
        // the same state.
        FriendCircleBean bean = mFriendCircleBeans.get(position);
        bean.setTranslationState(state);
        bean.setTranContent(text.toString());
        // Null for a row not currently laid out; then notifyItemChanged lets the next bind apply
        // the stored translation.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof Holder) bindTranslation((Holder) holder, bean);
        else notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every type inflates the same layout; only type 1 shows the picture grid in
        // onBindViewHolder.
        return mFriendCircleBeans.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mFriendCircleBeans.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        final FriendCircleBean bean = mFriendCircleBeans.get(position);
        h.name.setText(bean.getMember());
        h.time.setText(bean.getAddTime());
        h.content.setText(bean.getContent());
        // Empty or null text hides the line instead of leaving a blank gap; the address follows
        // the same rule.
        h.content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        h.address.setText(bean.getAddress());
        h.address.setVisibility(TextUtils.isEmpty(bean.getAddress()) ? View.GONE : View.VISIBLE);
        bindTranslation(h, bean);
        // The same default picture is given as both errorPic and fallback.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, CommonImageConfigImpl.builder()
                .url(bean.getDisplayHeader()).imageView(h.avatar)
                .errorPic(R.mipmap.normal_boy).fallback(R.mipmap.normal_boy).build());
        h.avatar.setOnClickListener(v -> StaticIMeetCommon.Companion.toUser(mContext, bean.getMember(), bean.getDisplayHeader()));
        // Opens the detail page with the post id and author; position is passed as 0 whatever the
        // row.
        h.itemView.setOnClickListener(v -> ARouter.getInstance().build("/discover/FriendsCircleDetailActivity")
                .withString("itemId", bean.getId()).withString("userId", bean.getMember()).withInt("position", 0).navigation(mContext));
        if (getItemViewType(position) == 1) {
            h.grid.setVisibility(View.VISIBLE);
            // A new NineImageAdapter on each bind; NineGridView offers its existing children back
            // as convertView.
            h.grid.setAdapter(new NineImageAdapter(mContext, new RequestOptions(), DrawableTransitionOptions.withCrossFade(), bean.getImgs()));
            h.grid.setOnImageClickListener((index, view) -> {
                List<String> urls = new ArrayList<>();
                // Collects the url of every picture of the post, in order, so the grid's index
                // points at the same picture in this list.
                for (PicBean pic : bean.getImgs()) urls.add(pic.getDisplayUrl());
                TransferConfig config = TransferConfig.build().setSourceImageList(urls).setProgressIndicator(new ProgressBarIndicator())
                        .setIndexIndicator(new NumberIndexIndicator()).setJustLoadHitImage(true).bindRecyclerView(mRecyclerView, R.id.nine_grid);
                // The tapped index is handed on as the starting thumbnail index.
                config.setNowThumbnailIndex(index);
                mTransferee.apply(config).show();
            });
        } else {
            h.grid.setVisibility(View.GONE);
        }
        h.actions.setVisibility(mListener == null ? View.GONE : View.VISIBLE);
        // Each label joins a string resource, a space and a count, for example the like text
        // followed by 3.
        h.praise.setText(mContext.getString(R.string.discover_like) + " " + bean.getLikeCount());
        // The like button is selected only when isLike is exactly 1.
        h.praise.setSelected(bean.isLike() == 1);
        h.comment.setText(mContext.getString(R.string.discover_comment) + " " + bean.getPingLunCount());
        h.reward.setText(mContext.getString(R.string.discover_tip) + " " + bean.getDaShangCount());
        // Own posts show delete and hide tip; other members' posts get the reverse.
        boolean mine = bean.getMember().equals(CacheUtil.INSTANCE.getUser().getName());
        h.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        h.reward.setVisibility(mine ? View.GONE : View.VISIBLE);
        // Returning here leaves the buttons without handlers from this bind.
        if (mListener == null) return;
        // Handlers read h.getAdapterPosition() at click time rather than the bound position, so
        // the reported index stays right after rows above are inserted or removed.
        h.praise.setOnClickListener(v -> mListener.onPraiseClick(bean.getId(), bean.getMember(), bean.isLike(), h.getAdapterPosition()));
        h.delete.setOnClickListener(v -> mListener.onDeleteClick(bean.getId(), bean.getMember(), bean.isLike(), h.getAdapterPosition()));
        h.comment.setOnClickListener(v -> mListener.onCommentClick(bean.getId(), bean.getMember(), h.getAdapterPosition()));
        h.reward.setOnClickListener(v -> mListener.onRewardClick(bean.getId(), bean.getMember(), h.getAdapterPosition()));
        h.translate.setOnClickListener(v -> mListener.onTranslateClick(bean.getId(), bean.getContent(), bean.getMember(), h.getAdapterPosition()));
    }

    private void bindTranslation(Holder h, FriendCircleBean bean) {
        // A translation shows only when its state is END and text is present; END with empty text
        // counts as not done, so the translate button stays.
        boolean done = bean.getTranslationState() == TranslationState.END && !TextUtils.isEmpty(bean.getTranContent());
        h.translation.setText(done ? bean.getTranContent() : "");
        h.translation.setVisibility(done ? View.VISIBLE : View.GONE);
        // The translate button is hidden once translated, or when there is no text to translate.
        h.translate.setVisibility(done || TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up each child view once when the row is created, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name, time, content, translation, address, praise, comment, reward, translate, delete;
        final NineGridView grid;
        final View actions;

        Holder(View v) {
            super(v);
            avatar = v.findViewById(R.id.iv_avatar);
            name = v.findViewById(R.id.tv_name);
            time = v.findViewById(R.id.tv_time);
            content = v.findViewById(R.id.tv_content);
            translation = v.findViewById(R.id.tv_translation);
            address = v.findViewById(R.id.tv_address);
            grid = v.findViewById(R.id.nine_grid);
            actions = v.findViewById(R.id.ll_actions);
            praise = v.findViewById(R.id.tv_praise);
            comment = v.findViewById(R.id.tv_comment);
            reward = v.findViewById(R.id.tv_reward);
            translate = v.findViewById(R.id.tv_translate);
            delete = v.findViewById(R.id.tv_delete);
        }
    }
}
