/*
 * Holds one image record as Gson reads it from JSON. Each property is bound to a capitalized key
 * through @SerializedName, so renaming a Kotlin property leaves parsing intact, while changing a
 * key string stops that field from being filled.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * MoodId and WbId are typed Any, so Gson fills them with whatever JSON type arrives, such as
 * Double for numbers or a map for objects, and callers must cast.
 */
data class ImgX(
    @SerializedName("AccessList") val accessList: String,
    @SerializedName("Accessibility") val accessibility: Int,
    @SerializedName("CommentCount") val commentCount: Int,
    @SerializedName("CommentList") val commentList: String,
    @SerializedName("CreateDate") val createDate: String,
    @SerializedName("Describe") val describe: String,
    @SerializedName("DisplayUrl") val displayUrl: String,
    @SerializedName("EditDate") val editDate: String,
    @SerializedName("EnableComment") val enableComment: Int,
    @SerializedName("Id") val id: String,
    @SerializedName("Member") val member: String,
    @SerializedName("MoodId") val moodId: Any,
    @SerializedName("OriginalUrl") val originalUrl: String,
    @SerializedName("PhotoAlbum") val photoAlbum: String,
    @SerializedName("PreivewUrl") val previewUrl: String,
    @SerializedName("Tag") val tag: String,
    @SerializedName("Title") val title: String,
    @SerializedName("WbAddtime") val wbAddtime: String,
    @SerializedName("WbId") val wbId: Any,
    @SerializedName("WbType") val wbType: Int
)
