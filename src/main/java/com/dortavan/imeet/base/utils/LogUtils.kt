package com.dortavan.imeet.base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "iMeet"

    @JvmStatic
    fun e(message: Any?) {
        Log.e(TAG, message.toString())
    }
}
