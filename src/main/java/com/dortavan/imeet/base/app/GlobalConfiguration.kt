/*
 * Framework configuration module that turns off HTTP log printing and routes requests and
 * responses through GlobalHttpHandlerImpl. It also registers AppLifecyclesImpl for application
 * events. The activity and fragment callback lists are left empty, so FragmentDestroyedWatcher is
 * not registered here.
 */
package com.dortavan.imeet.base.app

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.http.log.RequestInterceptor
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)
            .globalHttpHandler(GlobalHttpHandlerImpl(context))
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // This is how AppLifecyclesImpl gets its onCreate call, where MMKV is set up.
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: List<Application.ActivityLifecycleCallbacks>
    ) {


    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {


    }
}
