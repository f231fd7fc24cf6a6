/*
 * A RevealLayout toggle for the collected state: initAttr sets its checked and unchecked layouts,
 * animation and revert flag, then registers the view as its own touch listener. Each finger lift
 * is then screened by login state before the view handles it.
 */
package com.dortavan.imeet.base.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.commonres.R

import per.goweii.reveallayout.RevealLayout

/**
 * 已收藏
 */
class CollectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RevealLayout(context, attrs, defStyle), View.OnTouchListener {

    private var onCollectViewClickListener: OnCollectViewClickListener? = null

    override fun initAttr(attrs: AttributeSet) {
        super.initAttr(attrs)
        checkWithExpand = true
        uncheckWithExpand = false

        checkedLayoutId = R.layout.layout_collect_view_checked
        uncheckedLayoutId = R.layout.layout_collect_view_unchecked
        animDuration = 500

        isAllowRevert = true

        setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // When CacheUtil.isLogin() is false, returning true keeps the up event from the view's
            // own onTouchEvent, so no click results; otherwise the listener runs first and
            // returning false lets normal handling go on.
            if (!CacheUtil.isLogin()) {
                return true
            }
            if (onCollectViewClickListener != null) {
                onCollectViewClickListener?.onClick(this)
            }
        }
        return false
    }

    fun setOnCollectViewClickListener(onCollectViewClickListener: OnCollectViewClickListener) {
        this.onCollectViewClickListener = onCollectViewClickListener
    }

    interface OnCollectViewClickListener {
        fun onClick(v: CollectView)
    }
}
