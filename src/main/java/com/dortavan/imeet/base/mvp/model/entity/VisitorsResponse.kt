/*
 * Describes one visit record parsed by Gson. All fields are read-only, and as a data class its
 * equality compares all six values.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class VisitorsResponse (
    @SerializedName("AccessType") val accessType: Int,
    @SerializedName("DateTime") val dateTime: String,//访问时间
    @SerializedName("Id") val id: String,
    @SerializedName("Member") val member: String,
    @SerializedName("PreviewHeader") val previewHeader: String,// 头像
    @SerializedName("Visitor") val visitor: String//访问昵称
)
