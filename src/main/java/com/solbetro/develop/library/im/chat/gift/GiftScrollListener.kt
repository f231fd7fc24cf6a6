/*
 * Pauses Glide image requests while the gift list is dragged or settling and resumes them once it
 * is idle. The requests are tied to the RecyclerView passed to the constructor, not to the
 * callback argument.
 */
package com.solbetro.develop.library.im.chat.gift

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * 列表滑动时暂停图片加载，停下后继续
 */
class GiftScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(this.recyclerView).resumeRequests()
        } else {
            Glide.with(this.recyclerView).pauseRequests()
        }
    }
}
