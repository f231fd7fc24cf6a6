/*
 * Hosts the fragment registered at /mine/MallFragment and passes it the "url" value this activity
 * received. The injector fills url from the intent before initData runs, and initData then puts
 * the fragment into rl_container.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.utils.LogUtils
import com.dortavan.imeet.mine.R
import kotlin.jvm.JvmField

@Route(path = "/mine/MallActivity")
class MallActivity : IMeetBaseActivity<IPresenter>() {


    /**
     * Stays empty when the launching intent carries no "url" extra.
     */
    @Autowired(name = "url")
    @JvmField
    var url: String = ""

    override fun initView(savedInstanceState: Bundle?): Int {

        setThemeIsMain(false)
        return R.layout.activity_mall
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        LogUtils.e("$url")

        var path = "/mine/MallFragment"

        // The route must resolve to a Fragment, or the cast fails.
        val fragment =
            ARouter.getInstance().build(path).withString("url", url).navigation(mContext) as Fragment

        var fm = supportFragmentManager
        var ts = fm.beginTransaction()
        // replace removes any fragment already in rl_container before adding this one.
        ts.replace(R.id.rl_container, fragment)
        ts.commit()

    }

    override fun setupActivityComponent(appComponent: AppComponent) {


    }

}
