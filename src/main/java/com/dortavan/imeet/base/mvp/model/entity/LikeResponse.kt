package com.dortavan.imeet.base.mvp.model.entity

/**
 * Fields typed Any are non-null but carry no shape, so each read needs a type check or cast before
 * use.
 */
data class LikeResponse(
        val AddTime: String,
        val Age: Any,
        val Birthday: Any,
        val Country: Any,
        val DisplayHeader: Any,
        val FreeChar: Int,
        val Gender: Boolean,
        val Header: Any,
        val Id: String,
        val Language: Any,
        val Level: Int,
        val ModifyHeader: Boolean,
        val Mood: Any,
        val Name: String,
        val PreviewHeader: String,
        val QianMing: String,
        val Vip: Int,
        val hatClass: Any,
        val isLike: Boolean,
        val AccessType: Int,
        val DateTime: String,
        val Member: String,
        val Visitor: String
)
