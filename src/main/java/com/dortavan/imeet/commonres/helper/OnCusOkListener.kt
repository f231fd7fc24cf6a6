/*
 * Callback for an OK action; as a fun interface it accepts Kotlin lambdas.
 */
package com.dortavan.imeet.commonres.helper

fun interface OnCusOkListener {

    fun onOk()
}
