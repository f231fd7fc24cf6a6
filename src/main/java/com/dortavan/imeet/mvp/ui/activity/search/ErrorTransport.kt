package com.dortavan.imeet.mvp.ui.activity.search

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dortavan.imeet.encounter.R
import com.kingja.loadsir.core.Transport

/**
 * Puts the failure's message into the error page of the results.
 */
class ErrorTransport(private val errorMsg: String) : Transport {
    override fun order(context: Context, view: View?) {
        view?.findViewById<TextView>(R.id.loadsir_error)?.text = errorMsg
    }
}
