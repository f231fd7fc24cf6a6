package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.app.event.CmdMessageEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.fragment.VisitorListFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.jvm.JvmField

@Route(path = "/mine/MyFollowListActivity")
class MyFollowListActivity : IMeetBaseActivity<IPresenter>() {

    private var mFragment: Fragment? = null

    /**
     * The default is 0, which matches no title branch, but the value is still passed on to the
     * fragment.
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    override fun initView(savedInstanceState: Bundle?): Int {

        // Uses the activity_trends layout, which must contain both topbar and rl_container for the
        // code below.
        return R.layout.activity_trends
    }

    private fun initTopBar() {

        findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftBackImageButton()
            .setOnClickListener { killMyself() }

        // A type outside 1 to 3 leaves the title unset.
        if (type == 1) {
            findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.my_visitors)
        } else if (type == 2) {
            findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.who_do_i_like)
        } else if (type == 3) {
            findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.who_likes_me)
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitleGravity(Gravity.LEFT)

    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The event is posted with four empty fields before the title and list are built.
        CmdMessageEvent("", "", "", "").post(EventConstant.EVENT_CMD_MESSAGE)
        initTopBar()

        mFragment = VisitorListFragment.newInstance(type)

        var fm = supportFragmentManager
        var ts = fm.beginTransaction()
        // mFragment was assigned on the line above, so the non-null assertion holds at this point.
        ts.replace(R.id.rl_container, mFragment!!)
        ts.commit()

    }

    override fun setupActivityComponent(appComponent: AppComponent) {


    }

}
