/*
 * Turns a tap on a gift cell into activity.sendGift, passing the gift's id, name and display image
 * along with the activity's receiverId.
 */
package com.solbetro.develop.library.im.chat.gift

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 点击礼物即送给当前聊天的对方
 */
class GiftItemClickListener(private val adapter: GiftAdapter, private val activity: IMSendGiftActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val gift = adapter.data[position]
        activity.sendGift(gift._id, activity.receiverId, gift._name, gift._display)
    }
}
