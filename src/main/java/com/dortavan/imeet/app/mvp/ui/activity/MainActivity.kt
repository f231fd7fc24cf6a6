/*
 * Builds the main screen: a radio group with one button per tab route, a search button, and a
 * frame for the tab fragments. Each tab's fragment is created through the router the first time it
 * is selected, and after that it is only hidden or shown, so tabs keep their state. The messages
 * tab's title carries the unread count, which is refreshed on resume and on each message event,
 * and a sign-out event closes the screen.
 */
package com.dortavan.imeet.app.mvp.ui.activity

import android.os.Bundle
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.dortavan.imeet.app.R
import com.dortavan.imeet.app.di.component.DaggerMainActivityComponent
import com.dortavan.imeet.app.di.module.MainActivityModule
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.app.mvp.contract.MainActivityContract
import com.dortavan.imeet.app.mvp.presenter.MainActivityPresenter
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.utils.JumpUtils
import com.jess.arms.di.component.AppComponent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主界面: the bar with the search entry, and the tabs, each a fragment route shown by hide/show.
 */
@Route(path = "/app/MainActivity")
class MainActivity : IMeetBaseActivity<MainActivityPresenter>(), MainActivityContract.View {

    /** The tabs in the order of the bottom bar: fragment route and title. */
    private val tabs = listOf(
        "/discover/DiscoverFragment" to R.string.main_tab_discover,
        "/message/MessageFragment" to R.string.main_tab_message,
        "/mine/MallFragment" to R.string.main_tab_mall,
        "/mine/MineFragment" to R.string.main_tab_mine
    )
    // Runs parallel to tabs, and an entry stays null until its tab is first selected.
    private val fragments = arrayOfNulls<Fragment>(tabs.size)
    // A value of -1 means no tab is shown yet, so the first selectTab(0) neither returns early nor
    // hides anything.
    private var current = -1

    // Each activity builds its own component and so gets its own presenter.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMainActivityComponent.builder().appComponent(appComponent)
            .mainActivityModule(MainActivityModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(true)
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        iv_search.setOnClickListener { JumpUtils.navigation(this, "/encounter/SearchActivity") }
        for ((index, tab) in tabs.withIndex()) {
            val button = layoutInflater.inflate(R.layout.item_main_tab, rg_tabs, false) as RadioButton
            // Button ids are index + 1, which gives 1 to 4 here. selectTab's check and
            // showUnread's findViewById use the same formula and must stay in step with it.
            button.id = index + 1
            button.setText(tab.second)
            button.setOnClickListener { selectTab(index) }
            rg_tabs.addView(button)
        }
        selectTab(0)
        LiveEventBus.get<Any>(EventConstant.EVENT_MESSAGE).observe(this, Observer { showUnread() })
        // A sign-out opens the login screen: the signed-out member's main screen closes under it.
        LiveEventBus.get(EventConstant.EVENT_LOGIN, LoginFreshEvent::class.java).observe(this, Observer { if (!it.login) killMyself() })
    }

    override fun onResume() {
        super.onResume()
        showUnread()
    }

    /** The messages tab shows the unread count of all conversations beside its title. */
    private fun showUnread() {
        // The index is found by route rather than by position, so reordering the tabs keeps this
        // working.
        val index = tabs.indexOfFirst { it.first == "/message/MessageFragment" }
        val button = rg_tabs.findViewById<RadioButton>(index + 1) ?: return
        // With no message service the count is 0 and the plain title shows. With 3 unread, the
        // main_tab_unread format receives the title and 3.
        val count = mMessageService?.getUnReadCountAll(this) ?: 0
        val title = getString(tabs[index].second)
        button.text = if (count > 0) getString(R.string.main_tab_unread, title, count) else title
    }

    fun selectTab(index: Int) {
        // Reselecting the current tab does nothing, which also keeps a fragment from being added
        // twice.
        if (index == current) return
        // Keeps the radio group in step when the tab is chosen from code, as with the initial
        // selectTab(0).
        rg_tabs.check(index + 1)
        val transaction = supportFragmentManager.beginTransaction()
        // The old fragment is hidden rather than removed, so its views and state survive the
        // switch.
        if (current >= 0) fragments[current]?.let { transaction.hide(it) }
        val fragment = fragments[index]
        if (fragment == null) {
            val created = JumpUtils.navigationFragment(this, tabs[index].first)
            fragments[index] = created
            transaction.add(R.id.fl_content, created)
        } else {
            transaction.show(fragment)
        }
        // This does not throw if state has already been saved, but the switch may then be lost.
        transaction.commitAllowingStateLoss()
        current = index
    }
}
