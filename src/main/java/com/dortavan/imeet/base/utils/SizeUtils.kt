package com.dortavan.imeet.base.utils

object SizeUtils {
    /** Density-independent pixels to pixels on this screen, rounded. */
    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * AppUtils.getApp().resources.displayMetrics.density + 0.5f).toInt()
}
