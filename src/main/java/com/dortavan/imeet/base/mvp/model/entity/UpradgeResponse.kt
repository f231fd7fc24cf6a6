package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * checked is the one mutable field and defaults to false; it counts in equality.
 */
data class UpradgeResponse(val Content: List<Content> , val DisCount: String , val Id: String ,
                           @SerializedName("Month") val month: String , val Only: String , var checked: Boolean =false,
                           @SerializedName("TopContent") val topContent: String , val Price: String)
