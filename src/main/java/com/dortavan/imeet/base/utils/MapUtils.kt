package com.dortavan.imeet.base.utils

import java.net.URLEncoder

object MapUtils {
    /** The url with each entry of the map appended as a URL-encoded query parameter. */
    @JvmStatic
    fun getAppendUrl(url: String, map: Map<*, *>?): String {
        if (map.isNullOrEmpty()) return url
        val query = map.entries.joinToString("&") { (k, v) ->
            "${URLEncoder.encode(k.toString(), "UTF-8")}=${URLEncoder.encode(v?.toString() ?: "", "UTF-8")}"
        }
        return url + (if (url.contains("?")) "&" else "?") + query
    }
}
