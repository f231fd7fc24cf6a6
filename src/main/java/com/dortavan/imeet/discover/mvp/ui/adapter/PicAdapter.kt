/*
 * Shows a list of ImgX pictures, loading each one's previewUrl into item_imageview through the
 * app's image loader, with the normal_boy placeholder on error or a missing URL.
 */
package com.dortavan.imeet.discover.mvp.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.mvp.model.entity.ImgX
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.discover.R

class PicAdapter(data: ArrayList<ImgX>?) : BaseQuickAdapter<ImgX, BaseViewHolder>(R.layout.item_pic, data) {

    override fun convert(helper: BaseViewHolder?, item: ImgX?) {
        helper?.run {
            // A null holder or item skips binding, leaving whatever image the recycled view last
            // showed.
            item?.run {
                val imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                imageLoader.loadImage(mContext.applicationContext, CommonImageConfigImpl.builder()
                        .url(item.previewUrl)
                        .imageView(helper.getView(R.id.item_imageview))
                        .errorPic(R.mipmap.normal_boy)
                        .fallback(R.mipmap.normal_boy)
                        .build())
            }
        }
    }
}
