package com.dortavan.imeet.base.mvp.model.entity

/**
 * No defaults: every one of the five values must be supplied.
 */
data class VersionResponse(
        var Content: String,
        var IsExamine: Int,
        var Version: Int,
        var Malls: String,
        var OrderList: String
)
