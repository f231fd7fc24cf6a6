package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * ImgCount and isLike are mutable, and changing either alters equals and hashCode.
 */
data class MemberInfoResponse(
        @SerializedName("DongTaiList") val dongTaiList: List<FriendCircleBean>,
        @SerializedName("ImgCount") var imgCount: Int,
        var isLike: Boolean,
        @SerializedName("ImgList") val imgList: List<ImgX>,
        @SerializedName("MemberInfo") val memberInfo: UserInfoResponse,
        /** How the viewer and the member stand: shield is whether the viewer blocks them. */
        val relation: Relation = Relation()
) {
    class Relation(var shield: Boolean = false)
}
