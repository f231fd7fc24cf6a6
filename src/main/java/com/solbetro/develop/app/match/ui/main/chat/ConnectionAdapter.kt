/*
 * Binds each user to an item_connection row: the avatar loads through the shared IM picture loader
 * as a circle or a 4dp rounded square, depending on the IM-wide setting, then the name is set and
 * a level badge is chosen from the user's level.
 */
package com.solbetro.develop.app.match.ui.main.chat

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.solbetro.develop.app.match.R
import com.solbetro.develop.library.im.IM
import com.solbetro.develop.library.tools.picker.IPictureLoader
import com.solbetro.develop.library.tools.utils.VMDimen

import java.util.ArrayList

/**
 * 连接列表适配器
 */
class ConnectionAdapter(data: ArrayList<UserInfoResponse>?) :
    BaseQuickAdapter<UserInfoResponse, BaseViewHolder>(R.layout.item_connection, data) {

    override fun convert(helper: BaseViewHolder?, item: UserInfoResponse?) {
        // Without a holder or an item, the row is left as it was.
        if (helper == null || item == null) return

        // 加载头像
        val options = IPictureLoader.Options(item.previewHeader)
        // 加载圆形图片效果
        if (IM.getInstance().isCircleAvatar) {
            options.isCircle = true
        } else {
            options.isRadius = true
            // 加载圆角图片效果，这里设置圆角 4dp
            options.radiusSize = VMDimen.dp2px(4)
        }
        IM.getInstance().pictureLoader.load(mContext, options, helper.getView<ImageView>(R.id.im_avatar_iv))
        helper.setText(R.id.item_name, item.name)
        // 显示vip类型
        if (StaticIMeetCommon.isVip(item.level)) {
            helper.setImageResource(R.id.iv_level, R.mipmap.member_vip)
        } else if (StaticIMeetCommon.isSenior(item.level)) {
            helper.setImageResource(R.id.iv_level, R.mipmap.member_senior)
        } else {
            // Resource 0 clears the badge, so a reused row never keeps a previous user's icon.
            helper.setImageResource(R.id.iv_level, 0)
        }
    }

}
