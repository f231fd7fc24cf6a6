package com.dortavan.imeet.base.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

class SnackbarUtils private constructor(private val view: View) {
    private var message: CharSequence = ""
    private var messageColor: Int? = null
    private var bgResource: Int? = null

    fun setMessage(message: CharSequence) = apply { this.message = message }

    fun setMessageColor(color: Int) = apply { messageColor = color }

    fun setBgResource(resId: Int) = apply { bgResource = resId }

    fun show(): Snackbar {
        val bar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        messageColor?.let { bar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(it) }
        bgResource?.let { bar.view.setBackgroundResource(it) }
        bar.show()
        return bar
    }

    companion object {
        @JvmStatic
        fun with(view: View) = SnackbarUtils(view)

        @JvmStatic
        fun showMessage(activity: Activity, @StringRes resId: Int) {
            with(activity.window.decorView).setMessage(activity.getString(resId)).show()
        }
    }
}
