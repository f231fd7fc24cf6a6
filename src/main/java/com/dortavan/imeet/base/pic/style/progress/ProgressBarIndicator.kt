package com.dortavan.imeet.base.pic.style.progress

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A spinner in the middle of a viewer page while its picture loads. */
class ProgressBarIndicator {
    /** Adds the spinner to the page and returns it; the viewer hides it when the picture is in. */
    fun attach(page: FrameLayout): View = ProgressBar(page.context).also {
        page.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
