package com.dortavan.imeet.base.mvp.model.entity

/**
 * Every field is non-null. MoodId and WbId are typed Any, so their runtime type must be checked
 * before use.
 */
data class ImageResponse(
    val AccessList: String,
    val Accessibility: Int,
    val CommentCount: Int,
    val CommentList: String,
    val CreateDate: String,
    val Describe: String,
    val DisplayUrl: String,
    val EditDate: String,
    val EnableComment: Int,
    val Id: String,
    val Member: String,
    val MoodId: Any,
    val OriginalUrl: String,
    val PhotoAlbum: String,
    val PreivewUrl: String,
    val Tag: String,
    val Title: String,
    val WbAddtime: String,
    val WbId: Any,
    val WbType: Int
)
