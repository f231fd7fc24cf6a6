package com.dortavan.imeet.base.utils

import android.content.Context
import android.content.res.ColorStateList
import android.preference.PreferenceManager
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dortavan.imeet.base.R
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.kingja.loadsir.core.LoadService

/** The look settings the lists share: the app's main colour and the list load animation. */
object SettingUtil {
    /** The app's main colour (refresh spinners, load-more views, floating buttons). */
    @JvmStatic
    @ColorInt
    fun getColor(context: Context): Int = ContextCompat.getColor(context, R.color.colorPrimary)

    @JvmStatic
    fun getOneColorStateList(context: Context): ColorStateList = ColorStateList.valueOf(getColor(context))

    /** The list load animation chosen in the settings ("list_mode"); 0, the default, is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getListMode(context: Context): Int = PreferenceManager.getDefaultSharedPreferences(context).getInt("list_mode", 0)

    /** Tints the spinner of a list's loading state with the main colour. */
    @JvmStatic
    fun setLoadingColor(context: Context, loadService: LoadService<*>) {
        loadService.setCallBack(LoadingCallback::class.java) { _, view ->
            view?.findViewById<ProgressBar>(R.id.loadsir_progress)?.indeterminateTintList = getOneColorStateList(context)
        }
    }
}
