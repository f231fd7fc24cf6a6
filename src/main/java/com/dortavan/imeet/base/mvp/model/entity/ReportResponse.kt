package com.dortavan.imeet.base.mvp.model.entity

/**
 * checked defaults to false and is part of equals/hashCode, so toggling it changes equality.
 */
data class ReportResponse (

        var checked : Boolean = false,
        var Content : String ,
        var Id : Int
)
