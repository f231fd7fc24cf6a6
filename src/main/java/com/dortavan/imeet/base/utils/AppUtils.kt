package com.dortavan.imeet.base.utils

import android.annotation.SuppressLint
import android.app.Application

object AppUtils {
    /** The running application, as the framework's ActivityThread holds it. */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getApp(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Int = getApp().packageManager.getPackageInfo(getApp().packageName, 0).versionCode

    @JvmStatic
    fun getAppVersionName(): String =
        getApp().packageManager.getPackageInfo(getApp().packageName, 0).versionName ?: ""
}
