/*
 * Shows two swipeable tabs for one selected item, talk and praise, each backed by its own fragment
 * that receives the item's id. The route extras position, itemId and userId are read into fields.
 * initData then builds the tab titles and fragments in matching order and hands the fragments to a
 * pager adapter. It also drives a MagicIndicator title bar from the same title list, binds it to
 * the pager so swipes and tab taps stay in sync, and picks the starting page last.
 */
package com.dortavan.imeet.discover.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.mvp.ui.adapter.ViewPagerAdapter
import com.dortavan.imeet.commonres.weight.ScaleTransitionPagerTitleView
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectArticleFragment
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectUrlFragment
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_collect.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * @Description:发现详情
 */
@Route(path = "/discover/FriendsCircleDetailActivity")
class FriendsCircleDetailActivity : IMeetBaseActivity<IPresenter>() {
    /**
     * Index of the tab opened first, applied at the end of initData; the default 0 opens the talk
     * tab.
     */
    @JvmField
    @Autowired(name = "position")
    var position = 0

    /**
     * Passed to both fragments; stays empty when the extra is missing.
     */
    @JvmField
    @Autowired(name = "itemId")
    var itemId = ""//选中的item的ID

    /**
     * Passed only to CollectUrlFragment.
     */
    @JvmField
    @Autowired(name = "userId")
    var userId = ""


    internal var pagerAdapter: ViewPagerAdapter? = null
    /**
     * Tab titles by index. This must keep the same order and length as fragments: 0 is talk with
     * CollectUrlFragment, 1 is praise with CollectArticleFragment.
     */
    var mDataList = ArrayList<String>()//tab栏数据
    /**
     * Declared read-only but cast to MutableList in initData, which works only while the object
     * stays an ArrayList.
     */
    var fragments: List<Fragment> = ArrayList()

    /**
     * The base class is given this layout id; activity_collect supplies the topbar, view_pager and
     * magic_indicator used below.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_collect
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    private fun initTopBar() {
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.dscover_detail)
        topbar.setTitleGravity(Gravity.LEFT)
    }

    /**
     * Titles and fragments must be filled before the pager and navigator adapters read them, and
     * the start page is set only after binding so the indicator follows it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initTopBar()
        mDataList.add(getString(R.string.talk))
        mDataList.add(getString(R.string.praise))

        //初始化fragment数据
        (fragments as MutableList<Fragment>).add(CollectUrlFragment.newInstance(itemId,userId))
        (fragments as MutableList<Fragment>).add(CollectArticleFragment.newInstance(itemId))


        pagerAdapter = ViewPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = pagerAdapter
        //初始化标题栏
        val commonNavigator = CommonNavigator(this)
        // Count and titles come from mDataList, so adding a tab means adding both a title and a
        // fragment at the same index.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                //指示器的标题
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 18f
                // Unselected titles use public_text_first and the selected one public_main.
                simplePagerTitleView.normalColor = simplePagerTitleView.resources.getColor(R.color.public_text_first)
                simplePagerTitleView.selectedColor = simplePagerTitleView.resources.getColor(R.color.public_main)
                //点击事件
                simplePagerTitleView.setOnClickListener { view_pager.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                //指示器的样式
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the line at the fixed 30dp lineWidth rather than the title's
                // width; at a density of 2.0 that is about 60 px, and the 3dp height about 6 px.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                // Different start and end interpolators make the line's two ends move at different
                // speeds during a swipe, so it stretches and then shrinks.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(context.resources.getColor(R.color.public_main))
                return indicator
            }
        }

        //绑定标题栏
        magic_indicator.navigator = commonNavigator
        // Forwards the pager's scroll and page-select events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // Set after binding so both pager and indicator land on the requested tab; ViewPager
        // clamps a position outside 0 to 1 to the nearest tab.
        view_pager.currentItem = position
    }
}
