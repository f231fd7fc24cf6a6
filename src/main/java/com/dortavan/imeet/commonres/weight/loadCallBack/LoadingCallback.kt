package com.dortavan.imeet.commonres.weight.loadCallBack

import android.content.Context
import android.view.View

import com.dortavan.imeet.commonres.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state while a list loads: a spinner; tapping it does not reload.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.loadsir_loading

    override fun onReloadEvent(context: Context?, view: View?): Boolean = true
}
