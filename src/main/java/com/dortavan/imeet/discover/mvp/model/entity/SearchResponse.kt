/*
 * Holds one search entry; it is Serializable so it can be put into a Bundle or Intent.
 */
package com.dortavan.imeet.discover.mvp.model.entity

import java.io.Serializable

data class SearchResponse(
    var id: Int,
    var link: String,
    var name: String,
    var order: Int,
    var visible: Int
) : Serializable
