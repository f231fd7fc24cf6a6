/*
 * Holds one gift record, including gold and integral amounts, a minimum gold value, a sort order,
 * display texts and a deleted flag.
 */
package com.dortavan.imeet.base.mvp.model.entity

/**
 * Dates and play time stay strings, and k__BackingField is typed Any, so no parsing happens here.
 */
data class GiftResponse(
    val _attribute: String,
    val _background: String,
    val _category: String,
    val _deleted: Boolean,
    val _description: String,
    val _display: String,
    val _expiredate: String,
    val _gold: Int,
    val _id: String,
    val _integral: Int,
    val _language: String,
    val _minGold: Int,
    val _name: String,
    val _online: Boolean,
    val _playTime: String,
    val _preview: String,
    val _sort: Int,
    val _startdate: String,
    val _swfGift: String,
    val k__BackingField: Any
)
