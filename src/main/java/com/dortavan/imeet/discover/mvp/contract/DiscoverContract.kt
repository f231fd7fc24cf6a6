/*
 * Marker MVP contract: View and Model add nothing to IView and IModel.
 */
package com.dortavan.imeet.discover.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

/**
 * DiscoverContract
 */
interface DiscoverContract {
    interface View : IView

    interface Model : IModel
}
