package com.dortavan.imeet.app

import com.alibaba.android.arouter.launcher.ARouter
import com.dortavan.imeet.base.app.BaseApplication

/**
 * The application the manifest names: BaseApplication's set-up, then the router.
 */
open class IMeetApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
    }
}
