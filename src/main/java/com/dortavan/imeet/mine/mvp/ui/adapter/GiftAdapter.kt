/*
 * Binds each MyGiftResponse to an item_mygift row of a BaseQuickAdapter list, showing the gift
 * name, the time, a fixed logistics label and the gift picture. The picture comes through the app
 * component's ImageLoader. Rows are recycled, so each bind sets every view, including the picture
 * on the branch without an image.
 */
package com.dortavan.imeet.mine.mvp.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.mvp.model.entity.MyGiftResponse
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R

/**
 * ================================================
 * Description: 我的礼物
 *
 *
 * ================================================
 */
class GiftAdapter(data: ArrayList<MyGiftResponse>?) : BaseQuickAdapter<MyGiftResponse, BaseViewHolder>(R.layout.item_mygift, data) {

    /**
     * A null holder or item leaves the row exactly as it was last bound.
     */
    override fun convert(helper: BaseViewHolder?, item: MyGiftResponse?) {
        if(helper!=null && item!=null){
            helper.setText(R.id.item_gift_title, item.giftName)
            helper.setText(R.id.item_gift_time, item.dateTime)
            // The content line never comes from the item; it is always the views_logistics string.
            helper.setText(R.id.item_gift_content, mContext.getString(R.string.views_logistics))
            // For example, a giftImg of null or "" makes isEmpty true and takes the
            // default-picture branch; a URL that fails to load shows normal_boy as the error
            // image.
            if (!TextUtils.isEmpty(item.giftImg)) {
                val imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                imageLoader.loadImage(mContext.applicationContext,
                        CommonImageConfigImpl.builder().url(item.giftImg).imageView(helper.getView(R.id.item_gift_imageview)).errorPic(R.mipmap.normal_boy).fallback(R.mipmap.normal_boy).build())
            } else {
                // A reused row drops the previous gift's load and shows the default picture.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().clear(mContext.applicationContext,
                        CommonImageConfigImpl.builder().imageView(helper.getView(R.id.item_gift_imageview)).build())
                helper.setImageResource(R.id.item_gift_imageview, R.mipmap.normal_boy)
            }
        }
    }
}
