/*
 * Serializable mutable holder for an id, integer logo, title and content.
 */
package com.dortavan.imeet.base.mvp.model.entity

import java.io.Serializable

class PrivilegeResponse : Serializable{
    var id=0
    var logo=0
    var title=""
    var content=""
}
