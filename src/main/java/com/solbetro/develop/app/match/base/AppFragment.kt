/*
 * Base fragment that inflates layoutId() without attaching it and calls init() once the view
 * exists.
 */
package com.solbetro.develop.app.match.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 应用界面碎片基类：显示 layoutId() 的布局，视图建好后调用 init()
 */
abstract class AppFragment : Fragment() {

    abstract fun layoutId(): Int

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs after super, so requireView() inside subclasses already returns the inflated
        // layout.
        init()
    }
}
