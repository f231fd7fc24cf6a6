package com.dortavan.imeet.base.mvp.model.entity

/**
 * Only checked is mutable; being in the constructor, it affects equals and hashCode.
 */
data class TranslateResponse (

        val Characters : String ,
        val Createtime : String ,
        val Display : String ,
        val Id : String ,
        val Isdelete : Int ,
        val Name : String ,
        val Price : String ,
        val Sort : String ,
        var checked : Boolean =false,
        val ZheKou : String
)
