/*
 * Wraps an API reply, and isSuccess counts only code 1 as success.
 */
package com.dortavan.imeet.base.mvp.model.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

//接口返回的成功或失败
open class BaseResponse<T> (

    @SerializedName("Obj") @get:JvmName("obj") var obj: T,
    @SerializedName("Code") var code: Int,
    var errorMsg: String
) : Serializable{
    /**
     * The JvmName on obj's getter stops this explicit getter clashing with it.
     */
    fun getObj(): T = obj

    fun isSuccess(): Boolean {
        return code == 1
    }
}
