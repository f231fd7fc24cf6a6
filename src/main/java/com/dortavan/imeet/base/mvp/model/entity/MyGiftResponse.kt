/*
 * Holds one gift record that Gson fills from JSON: the sender and receiver, the gold and integral
 * costs, a deleted flag for each side, and a state flag.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The last three properties have no SerializedName, so Gson matches them only by their exact
 * Kotlin names.
 */
data class MyGiftResponse(
    @SerializedName("Comment") val comment: String,
    @SerializedName("DateTime") val dateTime: String,
    @SerializedName("Gift") val gift: String,
    @SerializedName("GoldCost") val goldCost: Double,
    @SerializedName("Id") val id: String,
    @SerializedName("IntegralCost") val integralCost: Double,
    @SerializedName("Receiver") val receiver: String,
    @SerializedName("ReceiverDeleted") val receiverDeleted: Boolean,
    @SerializedName("Sender") val sender: String,
    @SerializedName("SenderDeleted") val senderDeleted: Boolean,
    @SerializedName("State") val state: Boolean,
    val giftImg: String,
    val giftName: String,
    val memberHead: String
)
