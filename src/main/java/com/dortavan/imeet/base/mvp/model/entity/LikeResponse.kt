/*
 * Holds one member record parsed by Gson. Each annotated property is filled from the capitalized
 * JSON key named in its SerializedName, while hatClass and isLike, having no annotation, are
 * matched by their own property names.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever Gson builds for the JSON value, such as a String, a Double
 * for any number, a map for an object, or null.
 */
data class LikeResponse(
        @SerializedName("AddTime") val addTime: String,
        @SerializedName("Age") val age: Any,
        @SerializedName("Birthday") val birthday: Any,
        @SerializedName("Country") val country: Any,
        @SerializedName("DisplayHeader") val displayHeader: Any,
        @SerializedName("FreeChar") val freeChar: Int,
        @SerializedName("Gender") val gender: Boolean,
        @SerializedName("Header") val header: Any,
        @SerializedName("Id") val id: String,
        @SerializedName("Language") val language: Any,
        @SerializedName("Level") val level: Int,
        @SerializedName("ModifyHeader") val modifyHeader: Boolean,
        @SerializedName("Mood") val mood: Any,
        @SerializedName("Name") val name: String,
        @SerializedName("PreviewHeader") val previewHeader: String,
        @SerializedName("QianMing") val qianMing: String,
        @SerializedName("Vip") val vip: Int,
        val hatClass: Any,
        val isLike: Boolean,
        @SerializedName("AccessType") val accessType: Int,
        @SerializedName("DateTime") val dateTime: String,
        @SerializedName("Member") val member: String,
        @SerializedName("Visitor") val visitor: String
)
