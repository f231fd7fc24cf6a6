package com.dortavan.imeet.base.mvp.model.api

import java.io.Serializable

//接口返回的成功或失败
open class BaseResponse<T> (

    var Obj: T,
    var Code: Int,
    var errorMsg: String
) : Serializable{
    /**
     * Only Code 1 means success; every other value is a failure.
     */
    fun isSucces(): Boolean {
        return Code == 1
    }
}
