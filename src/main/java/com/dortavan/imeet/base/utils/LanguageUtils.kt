package com.dortavan.imeet.base.utils

import java.util.Locale

object LanguageUtils {
    /** Makes the locale the app's own: default locale and the application's resources. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLanguageInAppOnCreate(locale: Locale) {
        Locale.setDefault(locale)
        val resources = AppUtils.getApp().resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun getCurrentLocale(): Locale = AppUtils.getApp().resources.configuration.locales[0]
}
