package com.dortavan.imeet.base.mvp.model.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortavan.imeet.base.mvp.model.interfaces.OnStartSwipeRefreshListener

object Utils {
    /** Shows the refresh spinner once the layout is laid out, then starts the refresh. */
    @JvmStatic
    fun showSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout, listener: OnStartSwipeRefreshListener) {
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
            listener.onStartRefresh()
        }
    }
}
