package com.dortavan.imeet.base.mvp.model.entity

/**
 * APId, ErrorReason and RecurringId are typed Any, so they need a type check before use, and none
 * of them may be null.
 */
data class RechargeRecordResponse (


    val APId: Any,
    val DateTime: String,
    val ErrorReason: Any,
    val ForMember: String,
    val Gold: Int,
    val Id: String,
    val IsUpgradeSuccess: Int,
    val Member: String,
    val PaymentMethod: String,
    val RecurringId: Any,
    val Senior: String,
    val State: Int,
    val SuccessDateTime: String,
    val TargetMember: String,
    val USD: Double ,
    val typebig: Int,
    val typesecondbig: Int
)
