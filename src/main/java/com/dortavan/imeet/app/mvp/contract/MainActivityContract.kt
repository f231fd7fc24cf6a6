/*
 * Empty View and Model contracts that MainActivityModule binds as types.
 */
package com.dortavan.imeet.app.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface MainActivityContract {
    interface View : IView
    interface Model : IModel

}
