/*
 * The SwipeRecyclerView calls the LoadMoreView callbacks, and each one either funnels into show or
 * hides the footer. show records in tapToLoad whether onClick may pass a tap on to the listener.
 * The footer starts GONE and only becomes visible with the first callback. The listener handed to
 * onWaitToLoadMore is not used. Taps go to the one from setLoadMoreListener, so that must be set
 * for tapping to reload.
 */
package com.dortavan.imeet.commonres.weight

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dortavan.imeet.commonres.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * Footer of a SwipeRecyclerView list that shows the load-more state: a spinner while loading, "tap to load more"
 * when waiting, "no more" at the end and the message after an error. In the waiting and error states a tap calls
 * the listener set with setLoadMoreListener.
 */
class DefineLoadMoreView(context: Context) : LinearLayout(context), SwipeRecyclerView.LoadMoreView, View.OnClickListener {
    private val progressBar = ProgressBar(context)
    private val messageView = TextView(context)
    private var mLoadMoreListener: SwipeRecyclerView.LoadMoreListener? = null
    /**
     * Cleared whenever loading starts or finishes, so taps then are ignored.
     */
    private var tapToLoad = false

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        // Padding and spinner size are in dp: at density 2.0, 12 dp gives 24 px and the spinner is
        // 40 px square.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(progressBar, LayoutParams(size, size).apply { marginEnd = padding })
        addView(messageView)
        setOnClickListener(this)
        visibility = View.GONE
    }

    fun setLoadMoreListener(listener: SwipeRecyclerView.LoadMoreListener) {
        mLoadMoreListener = listener
    }

    fun setLoadViewColor(color: ColorStateList) {
        progressBar.indeterminateTintList = color
    }

    private fun show(loading: Boolean, message: CharSequence, tap: Boolean) {
        visibility = View.VISIBLE
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        messageView.text = message
        tapToLoad = tap
    }

    override fun onLoading() = show(true, context.getString(R.string.loading), false)

    override fun onLoadFinish(dataEmpty: Boolean, hasMore: Boolean) {
        if (hasMore) {
            // INVISIBLE rather than GONE keeps the footer's space in the layout while it waits for
            // the next load.
            visibility = View.INVISIBLE
            tapToLoad = false
        } else {
            show(false, context.getString(if (dataEmpty) R.string.load_more_empty else R.string.load_more_none), false)
        }
    }

    override fun onWaitToLoadMore(loadMoreListener: SwipeRecyclerView.LoadMoreListener?) =
        show(false, context.getString(R.string.load_more_tap), true)

    /**
     * A null message leaves the text empty, but the footer is still shown and tappable.
     */
    override fun onLoadError(errorCode: Int, errorMessage: String?) = show(false, errorMessage ?: "", true)

    override fun onClick(v: View?) {
        if (tapToLoad) mLoadMoreListener?.onLoadMore()
    }
}
