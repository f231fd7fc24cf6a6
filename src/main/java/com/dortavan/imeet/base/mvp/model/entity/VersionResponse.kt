/*
 * Holds app version details that Gson reads from capitalized JSON keys.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class VersionResponse(
        @SerializedName("Content") var content: String,
        @SerializedName("IsExamine") var isExamine: Int,
        @SerializedName("Version") var version: Int,
        @SerializedName("Malls") var malls: String,
        @SerializedName("OrderList") var orderList: String
) {
    /**
     * Kotlin names the property's own getter isExamine(), so this one does not clash with it.
     */
    fun getIsExamine(): Int = isExamine
}
