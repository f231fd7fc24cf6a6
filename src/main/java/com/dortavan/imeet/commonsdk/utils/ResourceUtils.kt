package com.dortavan.imeet.commonsdk.utils

import android.content.Context

object ResourceUtils {
    /** The id of the string resource with this name in the app's package, 0 when there is none. */
    @JvmStatic
    fun getStringId(context: Context?, name: String): Int =
        context?.resources?.getIdentifier(name, "string", context.packageName) ?: 0
}
