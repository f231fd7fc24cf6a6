package com.dortavan.imeet.base.mvp.model.entity

/**
 * ImgCount and isLike are mutable, and changing either alters equals and hashCode.
 */
data class MemberInfoResponse(
        val DongTaiList: List<FriendCircleBean>,
        var ImgCount: Int,
        var isLike: Boolean,
        val ImgList: List<ImgX>,
        val MemberInfo: UserInfoResponse
)
