/*
 * Shows the current user's own moments list inside a screen with a back-button top bar. initData
 * posts a command-message event, builds the top bar, then gets a fragment from the ARouter route
 * with type 1 and places it in rl_container.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.app.event.CmdMessageEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.mine.R
import kotlinx.android.synthetic.main.activity_trends.*

@Route(path = "/mine/MyTrendsListActivity")
class MyTrendsListActivity : IMeetBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int  = R.layout.activity_trends

    private fun initTopBar(){
        topbar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                killMyself()
            }
        })
        topbar.setTitle(R.string.my_moments)
        topbar.setTitleGravity(Gravity.LEFT)
    }

    private var mFragment : Fragment? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Posted before any view setup, on the EVENT_CMD_MESSAGE channel.
        CmdMessageEvent("", "", "", "").post(EventConstant.EVENT_CMD_MESSAGE)
        initTopBar()
        // The navigation result is cast directly to Fragment, so the route must resolve to a
        // Fragment or this line throws; type=1 is passed to it as an int extra.
        mFragment = ARouter.getInstance().build("/discover/FriendsCircleFragment").withInt("type",1).navigation() as Fragment
        var fragmentManager = supportFragmentManager
        var fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes anything already hosted in rl_container rather than stacking on top of
        // it; commit runs asynchronously, so the fragment is attached after initData returns.
        fragmentTransaction.replace(R.id.rl_container,mFragment!!)
        fragmentTransaction.commit()

    }

}
