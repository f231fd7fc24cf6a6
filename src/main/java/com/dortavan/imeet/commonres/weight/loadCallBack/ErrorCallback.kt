package com.dortavan.imeet.commonres.weight.loadCallBack

import com.dortavan.imeet.commonres.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state after a failed load: a message (TextView R.id.loadsir_error, which a Transport may rewrite); tapping
 * it reloads.
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_error
}
