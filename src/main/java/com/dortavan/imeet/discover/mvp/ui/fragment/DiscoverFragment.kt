/*
 * Builds a tabbed page whose tab titles and child fragments are chosen in initData by
 * CacheUtil.getUserIsYeWuYuan on the current user's name: three tabs when it is true, two
 * otherwise. The child fragments come from ARouter routes and feed a ViewPagerAdapter on a
 * CustomScrollViewPager, while a MagicIndicator with a CommonNavigator draws the titles. The pager
 * forwards its scroll events to the indicator, and the indicator's title clicks set the pager's
 * page, so each keeps the other in step. Swiping is turned off, so title clicks are the only way
 * to change page. Dagger injects the presenter through setupFragmentComponent.
 */
package com.dortavan.imeet.discover.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.mvp.ui.adapter.ViewPagerAdapter
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.commonres.weight.CustomScrollViewPager
import com.dortavan.imeet.commonres.weight.ScaleTransitionPagerTitleView
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.di.component.DaggerDiscoverComponent
import com.dortavan.imeet.discover.di.module.DiscoverModule
import com.dortavan.imeet.discover.mvp.contract.DiscoverContract
import com.dortavan.imeet.discover.mvp.presenter.DiscoverPresenter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 发现
 */
@Route(path = "/discover/DiscoverFragment")
class DiscoverFragment :
    IMeetBaseFragment<DiscoverPresenter>(), DiscoverContract.View {
    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    /**
     * Tab titles, assigned in initData; the title at index i names the page at fragments[i], so
     * both lists must be built in the same order and length. Being lateinit, reading it before
     * initData runs throws.
     */
    lateinit var mDataList: List<String>
    /**
     * Child pages handed to pagerAdapter; initData only appends to this list.
     */
    var fragments: MutableList<Fragment> = arrayListOf()
    internal var pagerAdapter //切换适配器
            : ViewPagerAdapter? = null

    /**
     * Builds the Dagger component with this view wrapped in DiscoverModule, then injects this
     * fragment's fields.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDiscoverComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .discoverModule(DiscoverModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The same check later sets isAdjustMode, so the three-tab case also spreads its titles
        // across the indicator's width.
        if (CacheUtil.getUserIsYeWuYuan(CacheUtil.user.name)) {
            mDataList = arrayListOf(
                getString(R.string.discover),
                getString(R.string.encounter),
                getString(R.string.online)
            )

            // FriendsCircleFragment is opened with type 0 in both branches; each route result is
            // cast to Fragment.
            fragments.add(
                ARouter.getInstance().build("/discover/FriendsCircleFragment")
                    .withInt("type", 0).navigation() as Fragment
            )
            fragments.add(
                ARouter.getInstance().build("/encounter/EmcounterCardFragment").navigation() as Fragment
            )

            fragments.add(
                ARouter.getInstance().build("/encounter/SquareFragment").navigation() as Fragment
            )
        } else {
            mDataList = arrayListOf(
                getString(R.string.discover),
                getString(R.string.encounter)
            )
            fragments.add(
                ARouter.getInstance().build("/discover/FriendsCircleFragment")
                    .withInt("type", 0).navigation() as Fragment
            )
            fragments.add(
                ARouter.getInstance().build("/encounter/EmcounterCardFragment").navigation() as Fragment
            )

        }


        pagerAdapter = ViewPagerAdapter(childFragmentManager, fragments)
        val viewPager = requireView().findViewById<CustomScrollViewPager>(R.id.view_pager)
        viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        viewPager.offscreenPageLimit = fragments.size
        // Forwards each pager callback unchanged to the MagicIndicator so its line and title
        // colours track page changes; the indicator is looked up again on every call.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
                    .onPageScrolled(i, v, i1)
            }

            override fun onPageSelected(i: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(i)
            }

            override fun onPageScrollStateChanged(i: Int) {
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
                    .onPageScrollStateChanged(i)
            }
        })

        val commonNavigator = CommonNavigator(mContext)
        // getCount and getTitleView read mDataList, so titles appear in the same order as the
        // pages in fragments.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 18f

                // Unselected titles use public_text_first and the selected title uses public_main.
                simplePagerTitleView.normalColor =
                    simplePagerTitleView.resources.getColor(R.color.public_text_first)
                simplePagerTitleView.selectedColor =
                    simplePagerTitleView.resources.getColor(R.color.public_main)
                // Jumps straight to the tapped page without a slide animation; because swiping is
                // off, this is the only way to switch pages.
                simplePagerTitleView.setOnClickListener {
                    requireView().findViewById<CustomScrollViewPager>(R.id.view_pager)
                        .setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY fixes the line at lineWidth, 20dp, regardless of title width; it is
                // 3dp high with a 6dp corner radius.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // The line's start edge accelerates and its end edge decelerates, so it stretches
                // and then shrinks as it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(
                    indicator.resources.getColor(R.color.public_main)
                )
                return indicator
            }
        }
        // Adjust mode splits the width evenly among the titles; otherwise each title keeps its own
        // width.
        commonNavigator.isAdjustMode =
            CacheUtil.getUserIsYeWuYuan(CacheUtil.user.name)
        val magicIndicator =
            requireView().findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)
        magicIndicator.navigator = commonNavigator

        // Disables swipe paging; page changes come only from title clicks.
        requireView().findViewById<CustomScrollViewPager>(R.id.view_pager)
            .setScrollable(false)

    }


    override fun setData(data: Any?) {

    }
}
