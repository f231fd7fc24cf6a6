/*
 * Gson-mapped record of a title, body text and image string.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class Content(@SerializedName("Title") val title:String,@SerializedName("Content") val content:String,@SerializedName("Img") val img:String)
