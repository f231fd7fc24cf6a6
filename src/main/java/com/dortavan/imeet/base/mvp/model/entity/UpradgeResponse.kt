package com.dortavan.imeet.base.mvp.model.entity

/**
 * checked is the one mutable field and defaults to false; it counts in equality.
 */
data class UpradgeResponse(val Content: List<Content> , val DisCount: String , val Id: String ,
                           val Month: String , val Only: String , var checked: Boolean =false,
                           val TopContent: String , val Price: String)
