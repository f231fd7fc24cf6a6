package com.dortavan.imeet.base.utils

object HttpUtils {
    /** The name=value part of each Set-Cookie header, joined as a Cookie header value. */
    @JvmStatic
    fun encodeCookie(cookies: List<String>): String =
        cookies.joinToString(";") { it.substringBefore(';').trim() }
}
