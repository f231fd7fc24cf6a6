/*
 * Holds one upgrade plan read by Gson: a Content list, string-typed price and discount fields, and
 * a checked flag that defaults to false.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class UpgradeResponse(@SerializedName("Content") val content: List<Content> , @SerializedName("DisCount") val disCount: String , @SerializedName("Id") val id: String ,
                           @SerializedName("Month") val month: String , @SerializedName("Only") val only: String , var checked: Boolean =false,
                           @SerializedName("TopContent") val topContent: String , @SerializedName("Price") val price: String)
