/*
 * Feeds a NineGridView with the pictures of one friends-circle post, building rounded
 * QMUIRadiusImageView cells and loading each PicBean's display URL through the app component's
 * image loader. getCount and getItem tolerate a null list, returning 0 and null. getView indexes
 * the list directly, so it relies on the grid only asking for positions below getCount. When the
 * grid passes back a convertView, that cell is reused.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.utils.ArmsUtils;
import com.dortavan.imeet.base.mvp.model.entity.PicBean;
import com.dortavan.imeet.base.utils.ScreenUtils;
import com.dortavan.imeet.base.utils.SizeUtils;
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.dortavan.imeet.discover.R;
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.NineGridView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

/**
 * 朋友圈九宫图适配器
 */
public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {
    private Context mContext;
    private List<PicBean> mImageBeans;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;

    public NineImageAdapter(Context context, RequestOptions options, DrawableTransitionOptions drawableTransitionOptions, List<PicBean> list) {
        mContext = context;
        mDrawableTransitionOptions = drawableTransitionOptions;
        mImageBeans = list;
        // The cell side is one third of the screen width after removing two 4dp gaps and 54dp of
        // margin; e.g. a 1080px screen at density 3 gives (1080 - 12 * 2 - 162) / 3 = 298px.
        int imageSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(4f) * 2 - SizeUtils.dp2px(54f)) / 3;
        mRequestOptions = options.override(imageSize, imageSize);
    }

    @Override
    public int getCount() {
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // An index at or beyond the list size yields null instead of throwing.
        return mImageBeans != null && index < mImageBeans.size() ? mImageBeans.get(index).getDisplayUrl() : null;
    }

    @Override
    public View getView(int position, View convertView) {
        QMUIRadiusImageView imageView;
        // A new cell is styled once here (5dp corners, no border, bg_pic background, full-width
        // params); a reused cell keeps that styling and only gets a new image.
        if (convertView == null) {
            imageView = new QMUIRadiusImageView(mContext);
            imageView.setCornerRadius(SizeUtils.dp2px(5f));
            imageView.setBorderWidth(0);
            imageView.setBackground(mContext.getDrawable(R.drawable.bg_pic));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (QMUIRadiusImageView) convertView;
        }
        String url = mImageBeans.get(position).getDisplayUrl();
        mRequestOptions.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8f))));
        mRequestOptions.placeholder(R.mipmap.ic_empty_photo);
        // The image loader gets ic_empty_photo for its placeholder, error and fallback cases, so a
        // cell shows that icon until the URL loads or when it fails.
        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext, CommonImageConfigImpl
                .builder()
                .url(url)
                .imageView(imageView)
                .placeholder(R.mipmap.ic_empty_photo)
                .errorPic(R.mipmap.ic_empty_photo)
                .fallback(R.mipmap.ic_empty_photo)
                .build());
        return imageView;
    }
}
