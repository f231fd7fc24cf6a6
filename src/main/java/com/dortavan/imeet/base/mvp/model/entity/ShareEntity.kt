/*
 * Serializable holder of four share strings, each empty until assigned.
 */
package com.dortavan.imeet.base.mvp.model.entity

import java.io.Serializable

class ShareEntity :Serializable {

    var url = ""
    var title = ""
    var imgUrl = ""
    var price = ""

}
