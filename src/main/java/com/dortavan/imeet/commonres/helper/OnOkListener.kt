/*
 * Plain callback for an OK action; ConfirmDialog calls it before dismissing.
 */
package com.dortavan.imeet.commonres.helper

interface  OnOkListener {
    fun onOk()
}
