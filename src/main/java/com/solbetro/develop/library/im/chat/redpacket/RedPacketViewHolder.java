/*
 * Binds a red packet popup view built by the caller. setData() fills in the sender's name,
 * greeting and avatar, and uses the entity status to choose between the open button and the
 * details link. Tapping open starts a spinning animation and reports to the listener, which later
 * calls opened() or stopAnim() to end it. The details link starts IMRedPacketDetailActivity with
 * the entity's fields.
 */
package com.solbetro.develop.library.im.chat.redpacket;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMRedPacketDetailActivity;
import com.solbetro.develop.library.tools.picker.IPictureLoader;
import com.solbetro.develop.library.tools.utils.VMDimen;

/**
 * 红包弹窗的视图：发送人、祝福语，领取按钮（发出的红包没有），领取后可看详情
 */
public class RedPacketViewHolder {
    private final Context mContext;
    private final ImageView mAvatarView;
    private final TextView mNameView;
    private final TextView mDescView;
    /**
     * May be null when the layout has no open button, and every use checks for that.
     */
    private final View mOpenView;
    private final View mDetailView;
    private RedPacketEntity mEntity;
    private OnRedPacketDialogClickListener mListener;
    private ObjectAnimator mOpenAnim;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        mAvatarView = view.findViewById(R.id.rp_avatar);
        mNameView = view.findViewById(R.id.rp_name);
        mDescView = view.findViewById(R.id.rp_desc);
        mOpenView = view.findViewById(R.id.rp_open);
        mDetailView = view.findViewById(R.id.rp_detail);
        // The listener must be set before the user can tap close or open, because it is called
        // without a null check.
        view.findViewById(R.id.rp_close).setOnClickListener(v -> mListener.onCloseClick());
        if (mOpenView != null) {
            mOpenView.setOnClickListener(v -> {
                // Spins the button around its vertical axis, one turn every 800 ms, repeating
                // until stopAnim() cancels it.
                mOpenAnim = ObjectAnimator.ofFloat(mOpenView, "rotationY", 0, 360);
                mOpenAnim.setDuration(800);
                mOpenAnim.setRepeatCount(ValueAnimator.INFINITE);
                mOpenAnim.start();
                mListener.onOpenClick();
            });
        }
        // Reads mEntity at tap time, so setData() must have run first. isReceive is true when
        // status is 1.
        mDetailView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, IMRedPacketDetailActivity.class)
                .putExtra("name", mEntity.name)
                .putExtra("portrait", mEntity.avatar)
                .putExtra("money", mEntity.money)
                .putExtra("desc", mEntity.desc)
                .putExtra("isReceive", mEntity.status == 1)));
    }

    public void setData(RedPacketEntity entity) {
        mEntity = entity;
        mNameView.setText(entity.name);
        mDescView.setText(entity.desc);
        IPictureLoader.Options options = new IPictureLoader.Options(entity.avatar);
        if (IM.getInstance().isCircleAvatar()) {
            options.isCircle = true;
        } else {
            options.isRadius = true;
            options.radiusSize = VMDimen.dp2px(4);
        }
        IM.getInstance().getPictureLoader().load(mContext, options, mAvatarView);
        showState(entity.status == 1);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }

    public void stopAnim() {
        if (mOpenAnim != null) {
            mOpenAnim.cancel();
            // Cancelling leaves the button at whatever angle it reached, so the rotation is reset
            // to face forward.
            mOpenView.setRotationY(0);
        }
    }

    /**
     * 领取结束：不再显示领取按钮，可看详情
     */
    public void opened() {
        stopAnim();
        // Updates the shared entity, so a later tap on details reports the packet as received.
        mEntity.status = 1;
        showState(true);
    }

    private void showState(boolean opened) {
        if (mOpenView != null) {
            mOpenView.setVisibility(opened ? View.GONE : View.VISIBLE);
        }
        // Details show once the packet is opened or when there is no open button. A layout without
        // rp_open and with status 0 still shows details, while status 0 with the button present
        // shows only the button.
        mDetailView.setVisibility(opened || mOpenView == null ? View.VISIBLE : View.GONE);
    }
}
