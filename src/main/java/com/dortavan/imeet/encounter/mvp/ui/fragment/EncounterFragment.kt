/*
 * Builds the encounter Dagger component from the app component and a module wrapping this
 * fragment, lets it inject the presenter, and displays only an empty FrameLayout.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.encounter.di.component.DaggerEncounterComponent
import com.dortavan.imeet.encounter.di.module.EncounterModule
import com.dortavan.imeet.encounter.mvp.contract.EncounterContract
import com.dortavan.imeet.encounter.mvp.presenter.EncounterPresenter
import com.jess.arms.di.component.AppComponent

/**
 * The encounter part's template fragment: no route opens it and its contract is empty.
 */
class EncounterFragment : IMeetBaseFragment<EncounterPresenter>(), EncounterContract.View {

    /**
     * Each call builds a new component, passing this fragment to EncounterModule as the view
     * before injecting it.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerEncounterComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .encounterModule(EncounterModule(this))
            .build()
            .inject(this)
    }

    /**
     * Only the inflater's context is used; nothing is inflated and saved state is not read.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /**
     * Incoming data is discarded.
     */
    override fun setData(data: Any?) {
    }
}
