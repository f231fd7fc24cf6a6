package com.dortavan.imeet.base.mvp.model.entity

/**
 * checked is the only mutable field, and it counts in equals and hashCode.
 */
data class GiftTypeResponse(
    val Deleted: Boolean,
    val Description: String,
    val Id: String,
    val Language: String,
    val Name: String,
    val Sort: Int,
    var checked:Boolean=false
)
