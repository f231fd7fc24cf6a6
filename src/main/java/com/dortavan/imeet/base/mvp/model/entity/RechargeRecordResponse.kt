/*
 * Holds one recharge record that Gson fills from JSON: the gold, USD amount, payment method,
 * state, and the members it involves.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any keep whatever Gson reads for that key, such as a string, number, map or
 * null. typebig and typesecondbig have no SerializedName, so Gson matches them by their exact
 * Kotlin names.
 */
data class RechargeRecordResponse (


    @SerializedName("APId") val aPId: Any,
    @SerializedName("DateTime") val dateTime: String,
    @SerializedName("ErrorReason") val errorReason: Any,
    @SerializedName("ForMember") val forMember: String,
    @SerializedName("Gold") val gold: Int,
    @SerializedName("Id") val id: String,
    @SerializedName("IsUpgradeSuccess") val isUpgradeSuccess: Int,
    @SerializedName("Member") val member: String,
    @SerializedName("PaymentMethod") val paymentMethod: String,
    @SerializedName("RecurringId") val recurringId: Any,
    @SerializedName("Senior") val senior: String,
    @SerializedName("State") val state: Int,
    @SerializedName("SuccessDateTime") val successDateTime: String,
    @SerializedName("TargetMember") val targetMember: String,
    @SerializedName("USD") val uSD: Double ,
    val typebig: Int,
    val typesecondbig: Int
)
