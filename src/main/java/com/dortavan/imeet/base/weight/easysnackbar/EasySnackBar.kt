package com.dortavan.imeet.base.weight.easysnackbar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A banner shown over the window's content, at the top or the bottom, that goes away by itself.
 */
class EasySnackBar private constructor(private val parent: ViewGroup, private val content: View,
                                       private val duration: Int, private val top: Boolean) {

    fun show() {
        (content.parent as? ViewGroup)?.removeView(content)
        parent.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, if (top) Gravity.TOP else Gravity.BOTTOM))
        content.postDelayed({ dismiss() }, if (duration > 0) duration.toLong() else LONG_MS)
    }

    fun dismiss() {
        parent.removeView(content)
    }

    companion object {
        private const val LONG_MS = 2750L

        @JvmStatic
        fun convertToContentView(view: View, @LayoutRes layoutId: Int): View =
            LayoutInflater.from(view.context).inflate(layoutId, view.rootView as ViewGroup, false)

        @JvmStatic
        fun make(view: View, content: View, duration: Int, top: Boolean): EasySnackBar =
            EasySnackBar(view.rootView as ViewGroup, content, duration, top)
    }
}
