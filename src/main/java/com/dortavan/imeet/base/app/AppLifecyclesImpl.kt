/*
 * Application startup hook that sets up MMKV storage under the app's files directory. Outside the
 * LeakCanary analyzer process, it also maps the "imeet" domain name for RetrofitUrlManager.
 */
package com.dortavan.imeet.base.app

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.squareup.leakcanary.LeakCanary
import com.tencent.mmkv.MMKV

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class AppLifecyclesImpl : AppLifecycles {


    override fun onCreate(application: Application) {
        MMKV.initialize("${application.filesDir.absolutePath}/mmkv")
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // LeakCanary 分析进程中不做其余初始化
            return
        }
        // Requests tagged with the "imeet" domain go to the host that BackendHost.url returns.
        RetrofitUrlManager.getInstance().putDomain("imeet", BackendHost.url("https://apis.backend.example/"));
    }

    override fun onTerminate(application: Application) {

    }

    override fun attachBaseContext(base: Context) {
    }
}
