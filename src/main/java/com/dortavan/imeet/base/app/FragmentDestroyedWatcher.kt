/*
 * Fragment callback that passes each destroyed fragment to the RefWatcher kept in the app
 * component's extras, so LeakCanary can check it.
 */
package com.dortavan.imeet.base.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

/**
 * 用 LeakCanary 的 [RefWatcher] 监测已销毁的 Fragment
 */
class FragmentDestroyedWatcher : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        // The fragment must still have an activity, or `!!` throws, and a RefWatcher must be
        // cached under the keep key.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity!!)
            .extras()
            .get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher
        refWatcher.watch(f)
    }
}
