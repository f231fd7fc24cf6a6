package com.dortavan.imeet.base.mvp.model.entity

/**
 * Read-only and non-null; the visit time stays an unparsed string.
 */
data class VisitorsResponse (
    val AccessType: Int,
    val DateTime: String,//访问时间
    val Id: String,
    val Member: String,
    val PreviewHeader: String,// 头像
    val Visitor: String//访问昵称
)
