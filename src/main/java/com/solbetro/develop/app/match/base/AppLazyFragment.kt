package com.solbetro.develop.app.match.base

import butterknife.ButterKnife
import butterknife.Unbinder

import com.solbetro.develop.library.tools.base.VMLazyFragment

abstract class AppLazyFragment : VMLazyFragment() {

    private var unbinder: Unbinder? = null

    override fun initView() {
        // The root view must already exist when this runs; view!! throws otherwise.
        unbinder = ButterKnife.bind(this, view!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

}
