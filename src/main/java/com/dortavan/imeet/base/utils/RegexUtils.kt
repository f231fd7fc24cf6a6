package com.dortavan.imeet.base.utils

import android.util.Patterns

object RegexUtils {
    /** Whether the whole input is one e-mail address. */
    @JvmStatic
    fun isEmail(input: CharSequence?): Boolean = input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches()
}
