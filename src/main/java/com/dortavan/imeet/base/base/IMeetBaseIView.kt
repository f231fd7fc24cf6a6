/*
 * Adds network-message lookup by tag and code to IView.
 */
package com.dortavan.imeet.base.base

import com.jess.arms.mvp.IView

interface IMeetBaseIView : IView {

    fun showNetMessage(tag: String, code: Int?)

    fun getNetMessage(tag: String, code: Int?): String
}
