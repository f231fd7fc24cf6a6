package com.dortavan.imeet.base.utils

import java.security.MessageDigest

object EncryptUtils {
    /** MD5 of the UTF-8 bytes as upper-case hex. */
    @JvmStatic
    fun encryptMD5ToString(data: String): String =
        MessageDigest.getInstance("MD5").digest(data.toByteArray()).joinToString("") { "%02X".format(it) }
}
