/*
 * Holds a tag's name and url; it is Serializable so it can be put into a Bundle.
 */
package com.dortavan.imeet.discover.mvp.model.entity

import java.io.Serializable

data class TagsResponse(
    var name: String,
    var url: String
):Serializable
