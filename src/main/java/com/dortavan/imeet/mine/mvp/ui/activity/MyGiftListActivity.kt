/*
 * Shows a two-tab gift screen. A ViewPager holds two GiftListFragment pages, created with "0" and
 * "1", and a MagicIndicator tab strip sits above it. Tab titles come from dataList, and tab index
 * equals page index, so the two lists must stay in the same order. initData posts a command event,
 * sets up the top bar, builds the pager and navigator, and then binds them so that swipes and tab
 * clicks stay in sync.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.app.event.CmdMessageEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.mvp.ui.adapter.ViewPagerAdapter
import com.dortavan.imeet.commonres.weight.ScaleTransitionPagerTitleView
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.fragment.GiftListFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.android.synthetic.main.activity_gift.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

@Route(path = "/mine/MyGiftListActivity")
class MyGiftListActivity : IMeetBaseActivity<IPresenter>() {

    internal var pagerAdapter: ViewPagerAdapter? = null
    /**
     * initData fills this list, and the pager adapter reads it; position 0 is the virtual gifts
     * page.
     */
    var fragments: MutableList<Fragment> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_gift
    }

    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.topbar)
            .addLeftBackImageButton()
            .setOnClickListener { killMyself() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.gift)
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitleGravity(Gravity.LEFT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        CmdMessageEvent("", "", "", "").post(EventConstant.EVENT_CMD_MESSAGE)
        initTopBar()

        // Title order must follow the fragment order below: the virtual gifts title goes with "0"
        // and the mall gifts title goes with "1".
        val dataList = arrayListOf<String>(getString(R.string.virtual_gists), getString(R.string.gifts_from_mall))
        fragments.add(GiftListFragment.newInstance("0"))
        fragments.add(GiftListFragment.newInstance("1"))

        pagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count comes from dataList, not from fragments, so both lists must stay
                // two long.
                return dataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = dataList[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.normalColor = simplePagerTitleView.resources.getColor(R.color.public_text_first)
                simplePagerTitleView.selectedColor = simplePagerTitleView.resources.getColor(R.color.public_main)
                // Clicking a tab jumps straight to its page, with smooth scrolling turned off.
                simplePagerTitleView.setOnClickListener { view_pager.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the fixed lineWidth below, so the line does not stretch to
                // the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // dip2px turns dp into pixels for the device's density, e.g. 3 dp becomes 6 px at
                // a density of 2.0.
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // The line's start edge moves with an accelerating curve and its end edge with a
                // decelerating one, which gives a stretch-and-settle motion between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(indicator.resources.getColor(R.color.public_main))
                return indicator
            }
        }
        // The navigator is attached before binding, so ViewPagerHelper drives the tabs that were
        // just built.
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {


    }
}
