/*
 * Maps one gift type record from JSON onto Kotlin properties, with Gson binding each one to the
 * capitalized key in its annotation.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Only checked is mutable and has no annotation, and its false default applies when the object is
 * built in Kotlin.
 */
data class GiftTypeResponse(
    @SerializedName("Deleted") val deleted: Boolean,
    @SerializedName("Description") val description: String,
    @SerializedName("Id") val id: String,
    @SerializedName("Language") val language: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Sort") val sort: Int,
    var checked:Boolean=false
)
