package com.dortavan.imeet.base.mvp.model.entity

/**
 * Every field is non-null and has no default, so each one must be supplied whenever an instance is
 * built.
 */
data class MyGiftResponse(
    val Comment: String,
    val DateTime: String,
    val Gift: String,
    val GoldCost: Double,
    val Id: String,
    val IntegralCost: Double,
    val Receiver: String,
    val ReceiverDeleted: Boolean,
    val Sender: String,
    val SenderDeleted: Boolean,
    val State: Boolean,
    val giftImg: String,
    val giftName: String,
    val memberHead: String
)
