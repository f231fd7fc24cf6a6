package com.dortavan.imeet.base.mvp.model.entity

import java.io.Serializable

/**
 * This is a plain class, not a data class, so two instances are equal only if they are the same
 * object, even when Id matches.
 */
class CountryEntity : Serializable{
    var Id:Int=0

    var Content:String=""

    var checked:Boolean=false//是否选中
}
