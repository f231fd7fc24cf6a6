/*
 * Callback that receives a payment type as an integer code.
 */
package com.dortavan.imeet.commonres.helper

interface OnCusPayListener {
    /**
     * 支付回调
     */
    fun onPay(payType: Int)
}
