/*
 * A single-method callback that receives the picked value as text; it can be written as a lambda.
 */
package com.dortavan.imeet.base.helper

fun interface OnCusTimeSelectListener {
    /**
     * Time select.
     */
    fun onTimeSelect(time: String?)
}
