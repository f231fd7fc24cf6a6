package com.dortavan.imeet.base.pic.style.index

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** "2/5" at the top of the viewer: the shown picture and how many there are. */
class NumberIndexIndicator {
    private var text: TextView? = null

    fun attach(parent: FrameLayout) {
        text = TextView(parent.context).apply { setTextColor(Color.WHITE); textSize = 16f; setPadding(0, 48, 0, 0) }
        parent.addView(text, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    fun onShow(position: Int, count: Int) {
        text?.text = "${position + 1}/$count"
    }
}
