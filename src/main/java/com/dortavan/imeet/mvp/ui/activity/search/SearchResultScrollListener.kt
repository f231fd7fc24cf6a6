package com.dortavan.imeet.mvp.ui.activity.search

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Holds the result list's image loads back while it scrolls and lets them go on once it rests.
 */
class SearchResultScrollListener(private val recyclerView: SwipeRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(this.recyclerView).resumeRequests()
        } else {
            Glide.with(this.recyclerView).pauseRequests()
        }
    }
}
