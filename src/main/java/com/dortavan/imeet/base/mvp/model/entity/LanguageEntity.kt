/*
 * Serializable language option in which only Name and Value carry JSON key annotations, so id
 * binds to a key spelled exactly id.
 */
package com.dortavan.imeet.base.mvp.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LanguageEntity: Serializable {
    var id: Int = 0//Id
    @SerializedName("Name") var name: String = ""//语言名称
    @SerializedName("Value") var value: String = ""//语言值
    var checked: Boolean = false//是否选中
}
