/*
 * Shows the members who liked a post in a pull-to-refresh, load-more list and lets the user like
 * or unlike each of them. The presenter fetches pages, and requestDataSucc or requestDataFailed
 * applies them. pageNo is the page the next request asks for: the first load, pull and reload set
 * it to 1, and it goes up after each page the presenter reports as a success. Like toggles go
 * straight through HttpHelper, not the presenter, and change the row only after the server returns
 * code 1.
 */
package com.dortavan.imeet.discover.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.base.weight.CollectView
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.di.component.collect.DaggerCollectComponent
import com.dortavan.imeet.discover.mvp.contract.collect.CollectContract
import com.dortavan.imeet.discover.mvp.presenter.collect.CollectPresenter
import com.jess.arms.di.component.AppComponent
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.dalvetor.wandroid.di.module.collect.CollectModule
import me.dalvetor.wandroid.mvp.ui.adapter.CollectAdapter

/**
 * 点赞: the members who liked post itemId. Their heart likes or unlikes the member himself.
 */
class CollectArticleFragment : IMeetBaseFragment<CollectPresenter>(), CollectContract.View {
    private val initPageNo = 1
    /**
     * requestDataSucc compares this with initPageNo to decide whether the page replaces or extends
     * the list.
     */
    var pageNo = initPageNo
    lateinit var loadsir: LoadService<Any>
    lateinit var adapter: CollectAdapter
    /**
     * This is read from the arguments on each access. A missing key gives an empty string, and a
     * fragment built without arguments throws from requireArguments.
     */
    private val itemId: String get() = requireArguments().getString("itemId", "")

    companion object {
        fun newInstance(itemId: String): CollectArticleFragment {
            val fragment = CollectArticleFragment()
            fragment.arguments = Bundle().apply { putString("itemId", itemId) }
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCollectComponent
                .builder()
                .appComponent(appComponent)
                .collectModule(CollectModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collect, container, false)
        // The reload listener is the retry action of the error and empty views: it shows loading
        // and fetches page 1 again. loadsir is assigned by this same call, and the lambda only
        // reads it later, when it runs.
        loadsir = LoadSir.getDefault().register(view.findViewById(R.id.swipeRefreshLayout), Callback.OnReloadListener {
            loadsir.showCallback(LoadingCallback::class.java)
            pageNo = initPageNo
            mPresenter?.getCollectDatas(itemId, pageNo)
        })
        SettingUtil.setLoadingColor(mContext, loadsir)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Resetting to page 1 first makes requestDataSucc replace the list instead of appending.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            pageNo = initPageNo
            mPresenter?.getCollectDatas(itemId, pageNo)
        }
        RecyclerViewUtils().initRecyclerView(mContext, requireView().findViewById(R.id.swiperecyclerview), SwipeRecyclerView.LoadMoreListener {
            // pageNo has already moved past the last loaded page, so this asks for the next one.
            mPresenter?.getCollectDatas(itemId, pageNo)
        }).setLoadViewColor(SettingUtil.getOneColorStateList(mContext))

        adapter = CollectAdapter(ArrayList())
        adapter.setOnCollectViewClickListener(object : CollectAdapter.OnCollectViewClickListener {
            override fun onClick(helper: BaseViewHolder, v: CollectView, position: Int) {
                // The position is the one passed at click time. The callback updates this same
                // member object and redraws that same position.
                val member = adapter.data[position]
                val callBack = object : HttpCallBack<BaseResponse<String>>() {
                    override fun onSuccess(response: BaseResponse<String>) {
                        if (response.code != 1) return showMessage(getString(R.string.operation_failed))
                        // The flag flips only once the server accepts, so a failed call leaves the
                        // heart as it was.
                        member.isLike = !member.isLike
                        // Only a new like notifies the liked member, and unliking sends nothing.
                        // Because of ?., nothing is sent when mMessageService is null.
                        if (member.isLike) mMessageService?.sendCmdPraise(mContext, member.name, CacheUtil.user.name, CacheUtil.user.displayHeader)
                        adapter.notifyItemChanged(position)
                    }

                    override fun onError(e: Exception) {
                        showMessage(getString(R.string.request_fail))
                    }
                }
                // The current state picks the call: a liked member is unliked, otherwise liked.
                // member.name is the value sent.
                if (member.isLike) HttpHelper.getInstance().unPraise(member.name, callBack) else HttpHelper.getInstance().praise(member.name, callBack)
            }
        })
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).adapter = adapter

        // The first fetch runs with pageNo still at 1, behind the loading view.
        loadsir.showCallback(LoadingCallback::class.java)
        mPresenter?.getCollectDatas(itemId, pageNo)
    }

    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Page 1 replaces the list, so a refresh drops rows from older pages; later pages are
        // appended.
        if (pageNo == initPageNo) adapter.setNewData(apiPagerResponse.list) else adapter.addData(apiPagerResponse.list)
        // The empty view appears only when the whole list is empty, not when a later page brings
        // no rows.
        if (adapter.data.isEmpty()) loadsir.showCallback(EmptyCallback::class.java) else loadsir.showSuccess()
        // After page 1 loads, pageNo is 2, so the next load-more asks for page 2. loadMoreFinish
        // is then told whether this page was empty and, from the over flag, whether more pages
        // remain.
        pageNo++
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(apiPagerResponse.list.isEmpty(), !apiPagerResponse.over)
    }

    override fun requestDataFailed(errorMsg: String) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // A failure on page 1 replaces the list area with the error view, whose reload retries. A
        // later page's failure only shows errorMsg at the list foot. Either way pageNo is left as
        // it was, so the next load-more asks for the same page again.
        if (pageNo == initPageNo) loadsir.showCallback(ErrorCallback::class.java)
        else requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreError(0, errorMsg)
    }

    /**
     * This view takes no data through setData; the list is filled only through requestDataSucc.
     */
    override fun setData(data: Any?) {
    }
}
