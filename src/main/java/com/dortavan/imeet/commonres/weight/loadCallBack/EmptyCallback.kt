package com.dortavan.imeet.commonres.weight.loadCallBack

import com.dortavan.imeet.commonres.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state for a list with nothing in it; tapping it reloads.
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_empty
}
