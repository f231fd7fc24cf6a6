package com.dortavan.imeet.base.utils

object ScreenUtils {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = AppUtils.getApp().resources.displayMetrics.widthPixels
}
