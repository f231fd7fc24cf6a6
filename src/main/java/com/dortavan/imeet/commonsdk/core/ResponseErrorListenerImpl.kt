package com.dortavan.imeet.commonsdk.core

import android.content.Context
import android.util.Log

import com.dortavan.imeet.base.R
import com.jess.arms.utils.ArmsUtils

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener

/**
 * Every error an ErrorHandleSubscriber catches in a request ends here: it is logged and the user is
 * told the operation failed.
 */
class ResponseErrorListenerImpl : ResponseErrorListener {
    override fun handleResponseError(context: Context, t: Throwable) {
        Log.w("ResponseError", t)
        ArmsUtils.snackbarText(context.getString(R.string.operation_failed))
    }
}
