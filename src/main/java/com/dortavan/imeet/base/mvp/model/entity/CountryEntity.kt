/*
 * Serializable country entry with Gson-mapped id and text, plus an unselected-by-default flag.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CountryEntity : Serializable{
    @SerializedName("Id") var id:Int=0

    @SerializedName("Content") var content:String=""

    var checked:Boolean=false//是否选中
}
