package com.dortavan.imeet.discover.mvp.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Holds the album's image loads back while it scrolls and lets them go on once it rests.
 */
class ImageScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(this.recyclerView).resumeRequests()
        } else {
            Glide.with(this.recyclerView).pauseRequests()
        }
    }
}
