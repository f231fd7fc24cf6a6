package com.dortavan.imeet.commonres.helper

/**
 * A fun interface, so Kotlin callers may pass a lambda.
 */
fun interface OnCusCheckOkListener {

    fun onCheckOk(isCheck: Boolean)
}
