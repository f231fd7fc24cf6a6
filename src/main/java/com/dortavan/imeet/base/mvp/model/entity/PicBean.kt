package com.dortavan.imeet.base.mvp.model.entity

import java.io.Serializable

/** A picture of a post. */
class PicBean(var displayUrl: String = "") : Serializable
