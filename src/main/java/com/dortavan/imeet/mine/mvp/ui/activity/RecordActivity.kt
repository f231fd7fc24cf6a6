/*
 * Builds a two-tab account record screen: a consumption list and a recharge list, each a fragment
 * shown in a ViewPager, with a MagicIndicator tab strip above it. initData fills the tab titles
 * and the fragment list in matching order and hands the fragments to ViewPagerAdapter. It then
 * gives the indicator a CommonNavigator whose adapter creates one scaling title per title string
 * and a single underline indicator. ViewPagerHelper.bind finally ties page changes to the
 * indicator, while title clicks move the pager.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.mvp.ui.adapter.ViewPagerAdapter
import com.dortavan.imeet.commonres.weight.ScaleTransitionPagerTitleView
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.fragment.ConsumeRecordFragment
import com.dortavan.imeet.mine.mvp.ui.fragment.RechargeRecordFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 账户记录：消费记录与充值记录
 */
@Route(path = "/mine/RecordActivity")
class RecordActivity : IMeetBaseActivity<IPresenter>() {
    internal var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Order matters: index 0 is ConsumeRecordFragment and index 1 is RechargeRecordFragment,
     * matching mDataList, so tab i shows page i.
     */
    var fragments = mutableListOf<Fragment>()

    override fun setupActivityComponent(appComponent: AppComponent) {
    }
    override fun initView(savedInstanceState: Bundle?): Int =
        R.layout.activity_gift

    private fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { killMyself() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(R.string.acount_record)
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitleGravity(Gravity.LEFT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTopBar()
        // Tab titles; the navigator's count comes from this list, so it must have as many entries
        // as there are fragments (here 2).
        val mDataList = arrayListOf(
            getString(R.string.record_consumption),
            getString(R.string.record_recharge)
        )
        fragments.add(ConsumeRecordFragment.newInstance())
        fragments.add(RechargeRecordFragment.newInstance())
        pagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            // Called for each index from 0 up to getCount() - 1; the title moves between the
            // public_text_first and public_main colours as it becomes selected.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList.get(index)
                colorTransitionPagerTitleView.textSize = 18f
                colorTransitionPagerTitleView.normalColor = colorTransitionPagerTitleView.resources.getColor(R.color.public_text_first)
                colorTransitionPagerTitleView.selectedColor = colorTransitionPagerTitleView.resources.getColor(R.color.public_main)
                // Passing false jumps straight to the page without a smooth scroll animation.
                colorTransitionPagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index, false) }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 30dp lineWidth rather than the title's
                // width, 3dp high with a 6dp corner radius.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // The accelerating start and decelerating end make the line's two edges move at
                // different speeds during a swipe, so it stretches and then shrinks.
                linePagerIndicator.startInterpolator = AccelerateInterpolator()
                linePagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
                linePagerIndicator.setColors(linePagerIndicator.resources.getColor(R.color.public_main))
                return linePagerIndicator
            }


        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magic_indicator), findViewById<ViewPager>(R.id.view_pager))
    }
}
