/*
 * Wraps ARouter in static helpers that build a route from a path string and start it, optionally
 * gating on the login flag that CacheUtil keeps.
 */
package com.dortavan.imeet.base.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

class JumpUtils private constructor() {
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {

        fun navigation(path: String) {
            ARouter.getInstance().build(path).navigation()
        }

        /**
         * When login is required and CacheUtil reports no login, the login route opens and the
         * requested path is not opened at all.
         */
        fun navigation(context: Context?, path: String, isNeedLogin: Boolean) {
            if (isNeedLogin) {
                if (!CacheUtil.isLogin) {
                    ARouter.getInstance().build("/mine/LoginActivity").navigation(context)
                } else {
                    ARouter.getInstance().build(path).navigation(context)
                }
            } else {
                ARouter.getInstance().build(path).navigation(context)
            }
        }

        fun navigation(context: Context?, path: String) {
            ARouter.getInstance().build(path).navigation(context)
        }

        /**
         * The cast throws if the path resolves to null or to anything other than a Fragment.
         */
        fun navigationFragment(context: Context?, path: String): Fragment {
            return ARouter.getInstance().build(path).navigation(context) as Fragment
        }
    }
}
