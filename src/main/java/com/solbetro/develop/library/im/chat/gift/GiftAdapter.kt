/*
 * Binds each gift to a cell of the gift picker. It loads the display image with 8dp rounded
 * corners through the library's picture loader, then sets the name and the gold price formatted by
 * a string resource.
 */
package com.solbetro.develop.library.im.chat.gift

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.mvp.model.entity.GiftResponse
import com.solbetro.develop.library.im.IM
import com.solbetro.develop.library.im.R
import com.solbetro.develop.library.tools.picker.IPictureLoader
import com.solbetro.develop.library.tools.utils.VMDimen

/**
 * 礼物格子：图片、名称、金币价格
 */
class GiftAdapter(data: ArrayList<GiftResponse>) : BaseQuickAdapter<GiftResponse, BaseViewHolder>(R.layout.im_item_gift, data) {

    override fun convert(helper: BaseViewHolder, item: GiftResponse) {
        val options = IPictureLoader.Options(item._display)
        options.isRadius = true
        // Converting from dp keeps the corner radius the same physical size on every screen
        // density.
        options.radiusSize = VMDimen.dp2px(8)
        IM.getInstance().pictureLoader.load(mContext, options, helper.getView<ImageView>(R.id.im_gift_iv))
        helper.setText(R.id.im_gift_name_tv, item._name)
        helper.setText(R.id.im_gift_gold_tv, mContext.getString(R.string.im_gift_gold, item._gold))
    }
}
