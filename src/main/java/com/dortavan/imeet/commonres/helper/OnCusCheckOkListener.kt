package com.dortavan.imeet.commonres.helper

/**
 * Plain interface, so Kotlin callers implement it with an object expression.
 */
interface OnCusCheckOkListener {

    fun onCheckOk(isCheck: Boolean)
}
