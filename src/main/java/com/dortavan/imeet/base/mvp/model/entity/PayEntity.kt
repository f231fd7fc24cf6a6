/*
 * Serializable mutable holder for an id, name, value and checked flag.
 */
package com.dortavan.imeet.base.mvp.model.entity

import java.io.Serializable

class PayEntity : Serializable {
    var id: Int = 0
    var checked: Boolean = false
    var name: String = ""
    var value: String=""
}
