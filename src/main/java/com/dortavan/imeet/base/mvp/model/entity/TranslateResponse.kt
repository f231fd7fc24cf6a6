/*
 * Holds one priced item read by Gson from capitalized JSON keys. Every server value stays a string
 * except Isdelete, which is an Int.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class TranslateResponse (

        @SerializedName("Characters") val characters : String ,
        @SerializedName("Createtime") val createtime : String ,
        @SerializedName("Display") val display : String ,
        @SerializedName("Id") val id : String ,
        @SerializedName("Isdelete") val isdelete : Int ,
        @SerializedName("Name") val name : String ,
        @SerializedName("Price") val price : String ,
        @SerializedName("Sort") val sort : String ,
        var checked : Boolean =false,
        @SerializedName("ZheKou") val zheKou : String
)
