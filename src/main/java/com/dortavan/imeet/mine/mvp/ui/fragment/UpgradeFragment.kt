/*
 * Shows membership upgrade plans for one type in a three-column grid, with a list of the checked
 * plan's feature entries below it. newInstance stores the type in the arguments, and initData
 * reads it, sets up both adapters and calls getUpgrade. getUpgrade fetches the plans for that type
 * and the cached language and marks the plan at currentSelectPosition as checked. Binding a
 * checked plan fills the feature list and posts an UpgradeEvent with its id, price and type.
 * Clicks move the checked flag, and becoming visible to the user posts the event for the current
 * selection again.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.app.event.UpgradeEvent
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.Content
import com.dortavan.imeet.base.mvp.model.entity.UpgradeResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SizeUtils
import com.dortavan.imeet.base.utils.html.CustomTagHandler
import com.dortavan.imeet.base.utils.html.HtmlParser
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration


class UpgradeFragment : IMeetBaseFragment<IPresenter>() {

    /**
     * Read from the "type" argument; sent with the plan request and in every UpgradeEvent.
     */
    var type = ""
    /**
     * Index of the checked plan in mAdapter02's data; starting at 0 selects the first plan once a
     * non-empty list loads.
     */
    var currentSelectPosition = 0
    /**
     * Plan grid; lateinit, so setUserVisibleHint checks isInitialized because it may run before
     * initData assigns it.
     */
    lateinit var mAdapter02: BaseQuickAdapter<UpgradeResponse, BaseViewHolder>
    /**
     * Feature list of the checked plan; assigned in initData before getUpgrade, so it exists
     * before any plan is bound.
     */
    lateinit var mAdapter03: BaseQuickAdapter<Content, BaseViewHolder>


    /**
     * 页面可见时重新发送当前选中的会员项
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Posts only when the grid adapter exists and holds at least one plan.
        if (isVisibleToUser && ::mAdapter02.isInitialized && mAdapter02.data.size > 0) {
            UpgradeEvent(
                mAdapter02.data[currentSelectPosition].id,
                mAdapter02.data[currentSelectPosition].price.toString(),
                type
            ).post(
                EventConstant.EVENT_UPGRADE
            )


        }


    }


    companion object {
        /**
         * Puts the type into the arguments that initData reads.
         */
        fun newInstance(type: String): UpgradeFragment {
            val upgradeFragment = UpgradeFragment()
            val args = Bundle()
            args.putString("type", type)
            upgradeFragment.arguments = args
            return upgradeFragment
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_upgrade, container, false)

    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Calling toString on a missing argument gives the text "null" as the type.
        type = arguments?.getString("type").toString()
        val mRecyclerView02 = requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview02)
        // Plans are laid out three per row.
        mRecyclerView02.layoutManager = GridLayoutManager(mContext, 3)
        mRecyclerView02.setHasFixedSize(true)
        val mRecyclerView03 = requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview03)
        mRecyclerView03.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView03.setHasFixedSize(true)
        mAdapter02 = object : BaseQuickAdapter<UpgradeResponse, BaseViewHolder>(R.layout.item_upgrade02){
            override fun convert(baseViewHolder: BaseViewHolder, upgradeResponse: UpgradeResponse) {
                // tv_03 shows month and price through month_money, parsed by HtmlParser with
                // CustomTagHandler.
                baseViewHolder.setText(
                    R.id.tv_03,
                    HtmlParser.buildSpannedText(
                        getString(
                            R.string.month_money,
                            upgradeResponse.month.toString(),
                            upgradeResponse.price.toString()
                        ), CustomTagHandler()
                    )
                )
                baseViewHolder.setText(
                    R.id.tv_02,
                    getString(R.string.month_discount, upgradeResponse.disCount.toString())
                )
                // tv_01 renders day_only with the "only" value as HTML.
                baseViewHolder.setText(
                    R.id.tv_01,
                    Html.fromHtml(
                        getString(
                            R.string.day_only,
                            upgradeResponse.only.toString()
                        )
                    )
                )
                val rl_upgrade_item =
                    baseViewHolder.getView<RelativeLayout>(R.id.rl_upgrade_item)
                // The selected state follows the plan's checked flag.
                rl_upgrade_item.isSelected = upgradeResponse.checked
                // Every bind of the checked plan refills the feature list and posts the event
                // again, including rebinds from notifyItemChanged.
                if (upgradeResponse.checked) {
                    mAdapter03.setNewData(upgradeResponse.content)
                    UpgradeEvent(
                        upgradeResponse.id,
                        upgradeResponse.price.toString(),
                        type
                    ).post(
                        EventConstant.EVENT_UPGRADE
                    )
                }
            }

        }

        mAdapter03 = object : BaseQuickAdapter<Content, BaseViewHolder>(
            R.layout.item_upgrade03
        ) {
            override fun convert(helper: BaseViewHolder, item: Content) {
                helper.setText(R.id.tv_01, item.title)
                helper.setText(
                    R.id.tv_02,
                    item.content
                )
                // The loader comes from the app component on each bind.
                val mImageLoader: ImageLoader =
                    ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                // Loads item.img into iv_left, with normal_boy as error and fallback image.
                mImageLoader.loadImage(
                    mContext.applicationContext,
                    CommonImageConfigImpl
                        .builder()
                        .url(item.img)
                        .imageView(helper.getView(R.id.iv_left))
                        .errorPic(R.mipmap.normal_boy)
                        .fallback(R.mipmap.normal_boy)
                        .build()
                )

            }
        }

        /*开通会员点击事件*/
        mAdapter02.setOnItemClickListener{adapter, view, position ->
            if (!mAdapter02.data[position].checked) {
                // E.g. with plan 0 checked, a click on 2 checks 2, unchecks and rebinds 0, and
                // sets currentSelectPosition to 2. A click on the plan that is already checked
                // changes no flags.
                mAdapter02.data[position].checked = true
                if (currentSelectPosition >= 0) {
                    mAdapter02.data[currentSelectPosition].checked = false
                    mAdapter02.notifyItemChanged(currentSelectPosition)
                }
                currentSelectPosition = position
            }
            // Rebinding the clicked plan runs convert, which fills the feature list and posts the
            // event when the plan is checked.
            mAdapter02.notifyItemChanged(position)
        }
        // The same view as mRecyclerView02, now given the plan adapter.
        val mRecyclerView = requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview02)
        mRecyclerView.adapter = mAdapter02
        /*------------------会员功能介绍见例---------------------------*/
        val mRecyclerView4 =
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview03)
        // The divider is 0.5dp in width and height, in the public_line colour.
        val itemDecoration = DefaultItemDecoration(
            ContextCompat.getColor(
                mContext,
                R.color.public_line
            ), SizeUtils.dp2px(0.5f), SizeUtils.dp2px(0.5f)
        )
        mRecyclerView4.addItemDecoration(itemDecoration)
        // The same view as mRecyclerView03 and mRecyclerView4, given the feature adapter.
        val mRecyclerView5 =
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview03)
        mRecyclerView5.adapter = mAdapter03
        // The request starts only after both adapters are attached.
        getUpgrade()
    }
    /*获取会员信息*/

    fun getUpgrade() {
        // The request uses the fragment's type and the cached user's language.
        HttpHelper.getInstance().getUpgradeList(type, CacheUtil.getUser().language,
            object :
                HttpCallBack<BaseResponse<BasePagerResponse<List<UpgradeResponse>>>>() {
                override fun onSuccess(response: BaseResponse<BasePagerResponse<List<UpgradeResponse>>>) {
                     // Only code 1 updates the lists; any other code leaves them unchanged without
                     // a message.
                     if (response.code == 1) {
                        // The plan is marked checked before setNewData, so the grid binds it as
                        // selected; an out-of-range index marks nothing.
                        if (currentSelectPosition in response.obj.list.indices) {
                            response.obj.list.get(currentSelectPosition).checked = true
                        }
                        mAdapter02.setNewData(response.obj.list)
                        if (currentSelectPosition in response.obj.list.indices) {
                            // The feature list is also filled here from the same index, under the
                            // same range check.
                            mAdapter03.setNewData(response.obj.list.get(currentSelectPosition).content)
                        }
                    }
                }
                override fun onError(e: Exception) {
                    // A failed request shows request_fail and keeps the current lists.
                    showMessage(getString(R.string.request_fail))
                }
            })
    }
}
