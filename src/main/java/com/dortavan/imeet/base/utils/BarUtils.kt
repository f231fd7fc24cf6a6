package com.dortavan.imeet.base.utils

import android.content.res.Resources

object BarUtils {
    /** The system status bar height in pixels, 0 when the system names none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
