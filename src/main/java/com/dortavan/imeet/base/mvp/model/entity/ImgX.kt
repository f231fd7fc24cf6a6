package com.dortavan.imeet.base.mvp.model.entity

/**
 * Equality and hashCode cover every field; MoodId and WbId are Any, so callers must check their
 * runtime type.
 */
data class ImgX(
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
