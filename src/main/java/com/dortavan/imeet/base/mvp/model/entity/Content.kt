package com.dortavan.imeet.base.mvp.model.entity

/**
 * Equality compares Title, Content and Img together; all three are non-null.
 */
data class Content(val Title:String,val Content:String,val Img:String)
