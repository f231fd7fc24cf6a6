/*
 * Shows the images picked for a new post as a grid, where an "add" item at the last data position
 * is drawn as the add-photo button. The first size_initial items are loaded as URLs and the rest
 * as local file paths, so callers must set size_initial to the count of remote images at the front
 * of the list. limit caps the cell count.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.adapters;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortavan.imeet.base.utils.ScreenUtils;
import com.dortavan.imeet.discover.R;

import java.io.File;

/**
 * 发布动态图片适配器
 */
public class PhotoPublishAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int limit;
    // 已初始化的图片长度
    private int size_initial;

    public PhotoPublishAdapter(int limit) {
        super(R.layout.item_photo);
        this.limit = limit;
    }

    public int getSize_initial() {
        return size_initial;
    }

    public void setSize_initial(int size_initial) {
        this.size_initial = size_initial;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        ImageView imgUpload = helper.getView(R.id.img_upload);

        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgUpload.getLayoutParams();
        // Each cell is a square, one third of the screen width after removing dimen_60; e.g. a
        // 1080px screen with dimen_60 at 180px gives (1080 - 180) / 3 = 300px per side.
        params.width = (int) ((screenWidth - mContext.getResources().getDimension(R.dimen.dimen_60)) / 3);
        params.height = (int) ((screenWidth - mContext.getResources().getDimension(R.dimen.dimen_60)) / 3);
        imgUpload.setLayoutParams(params);

        if (position == mData.size() - 1 && "add".equals(mData.get(position))) {
            imgUpload.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_add_photo));
            // The add button is hidden once its position reaches limit; with limit 9, an "add"
            // entry at index 9 is gone.
            if (position >= limit) {
                imgUpload.setVisibility(View.GONE);
            } else {
                imgUpload.setVisibility(View.VISIBLE);
            }
        } else {
            if (position < size_initial) {
                Glide.with(mContext).load(mData.get(position).trim()).into(imgUpload);
            } else {
                Glide.with(mContext).load(new File(mData.get(position))).into(imgUpload);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Reports one cell more than the data holds unless the data already has exactly limit
        // items; e.g. limit 9 with 4 items gives 5 cells.
        return mData.size() == limit ? limit : mData.size() + 1;
    }


    @Override
    public String getItem(int position) {
        // The extra cell at position mData.size() gets an empty string instead of a read past the
        // list.
        if (position != mData.size()) {
            return super.getItem(position);
        } else {
            return "";
        }
    }
}
