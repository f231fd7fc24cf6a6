package com.dortavan.imeet.base.mvp.model.entity

/**
 * Gender is a plain Int; this class checks no range or allowed values.
 */
data class GenderResponse(
    val Gender: Int
)
