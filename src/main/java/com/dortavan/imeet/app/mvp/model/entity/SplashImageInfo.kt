package com.dortavan.imeet.app.mvp.model.entity

import java.io.Serializable

/**
 * The splash image CommonService.getSplashImage answers with.
 */
class SplashImageInfo(var Url: String? = null) : Serializable
