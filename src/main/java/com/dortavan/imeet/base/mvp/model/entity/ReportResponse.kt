/*
 * Holds one report option read by Gson from the Content and Id keys, while checked defaults to
 * false.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class ReportResponse (

        var checked : Boolean = false,
        @SerializedName("Content") var content : String ,
        @SerializedName("Id") var id : Int
)
