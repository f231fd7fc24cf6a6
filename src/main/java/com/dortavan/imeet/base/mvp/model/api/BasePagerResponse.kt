/*
 * Holds one page of a paged reply. Gson reads the items from JSON key "List"; the other keys match
 * the property names.
 */
package com.dortavan.imeet.base.mvp.model.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BasePagerResponse<T> (

    @SerializedName("List") var list: T,//实体类
    var curPage: Int,//当前页
    var offset: Int,//偏移
    var over: Boolean,//没有下一页为true
    var pageCount: Int,//总页数
    var size: Int,//每页个数
    var total: Int//总个数
) : Serializable
