/*
 * Shows a paged list of users from the presenter, with pull-to-refresh, load-more, a scroll-to-top
 * button, like/unlike and chat actions on each row. Each request passes pageNo to getSquareData,
 * and the presenter answers through requestDataSucc or requestDataFailed. Those callbacks compare
 * pageNo with initPageNo to choose between replacing the list, appending to it, or showing an
 * empty or error view, and only success advances pageNo. The list, LoadSir and footer are built in
 * initView and initData, and the callbacks then use them. initView must run before initData
 * because loadsir is lateinit and initData shows its loading view.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.base.utils.SizeUtils
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.DefineLoadMoreView
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.encounter.di.component.DaggerSquareComponent
import com.dortavan.imeet.encounter.di.module.SquareModule
import com.dortavan.imeet.encounter.mvp.contract.SquareContract
import com.dortavan.imeet.encounter.mvp.presenter.SquarePresenter
import com.dortavan.imeet.encounter.mvp.ui.adapter.ArticleAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import java.util.ArrayList

/**
 * Registers this fragment under an ARouter path so it can be created from that path string.
 */
@Route(path = "/encounter/SquareFragment")
class SquareFragment : IMeetBaseFragment<SquarePresenter>(), SquareContract.View {

    /**
     * Swaps the swipeRefreshLayout, and the list inside it, for the loading, empty or error views.
     * It is assigned in initView and must exist before initData or any result callback runs.
     */
    lateinit var loadsir: LoadService<Any>
    /**
     * Page to request next. It resets to initPageNo on pull-to-refresh and on a retry from the
     * empty or error view, and advances only after a successful load, so a failed page is
     * requested again by load-more.
     */
    private var initPageNo = 1
    /**
     * After the first successful load this is 2, so the next successful result is appended instead
     * of replacing the list.
     */
    var pageNo = initPageNo
    /**
     * The load-more footer built by RecyclerViewUtils; here it is only recolored to match the
     * theme.
     */
    lateinit var footView: DefineLoadMoreView
    lateinit var adapter: ArticleAdapter

    companion object {
        fun newInstance() = SquareFragment()
    }

    /**
     * Builds the Dagger component from the app component and a SquareModule holding this view,
     * then injects the fields. Every presenter call uses ?., so a call made before injection does
     * nothing.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSquareComponent
                .builder()
                .appComponent(appComponent)
                .squareModule(SquareModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_list, container, false)

        // LoadSir calls onReload when the user taps one of its status views, which covers the
        // whole refresh layout.
        this.loadsir = LoadSir.getDefault().register(view.findViewById(R.id.swipeRefreshLayout), object : Callback.OnReloadListener {
            override fun onReload(v: View?) {
                loadsir.showCallback(LoadingCallback::class.java)
                // The empty or error view covers the first page, so reload asks for it again.
                pageNo = initPageNo
                mPresenter?.getSquareData(pageNo)
            }
        })
        SettingUtil.setLoadingColor(mContext, loadsir)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // A pull-to-refresh goes back to the first page, so a successful result replaces the list
        // instead of appending to it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(SettingUtil.getColor(mContext))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                pageNo = initPageNo
                mPresenter?.getSquareData(pageNo)
            }
        })

        requireView().findViewById<FloatingActionButton>(R.id.floatbtn).setBackgroundTintList(SettingUtil.getOneColorStateList(mContext));
        requireView().findViewById<FloatingActionButton>(R.id.floatbtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Jumps straight to the top when the last visible row is 40 or more, and scrolls
                // smoothly otherwise. For example, row 55 jumps and row 12 scrolls. The cast needs
                // the LinearLayoutManager set further down.
                if ((requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition() >= 40) {
                    requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).scrollToPosition(0)
                } else {
                    requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).smoothScrollToPosition(0)
                }
            }
        })

        // Load-more asks for the current pageNo. After a failed page it is unchanged, so the same
        // page is requested again.
        footView = RecyclerViewUtils().initRecyclerView(mContext, requireView().findViewById(R.id.swiperecyclerview), object : SwipeRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                mPresenter?.getSquareData(pageNo)
            }

        })
        footView.setLoadViewColor(SettingUtil.getOneColorStateList(mContext))

        // 设置布局管理器
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).setLayoutManager(LinearLayoutManager(mContext))
        // item高度固定，设为true，会提高性能
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).setHasFixedSize(true)
        // Hides the button once the list can no longer scroll up, meaning it is at the top.
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).addOnScrollListener((object : RecyclerView.OnScrollListener() {
            @SuppressLint("RestrictedApi")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(-1)) {
                    requireView().findViewById<FloatingActionButton>(R.id.floatbtn).visibility =
                            View.INVISIBLE //到顶部后图片消失
                }
            }
        }))

        adapter = ArticleAdapter(ArrayList<UserInfoResponse>(), true)
        //设置动画
        if (SettingUtil.getListMode(mContext) != 0)
            // A nonzero list mode selects the animation type, and 0 turns animation off.
            adapter.openLoadAnimation(SettingUtil.getListMode(mContext))
        else
            adapter.closeLoadAnimation()

        adapter.setOnCollectViewClickListener(object : ArticleAdapter.OnCollectViewClickListener {
            override fun onClick(helper: BaseViewHolder, isChecked: Boolean, position: Int) {
                // A checked row is already liked, so a tap unlikes it. The position goes with the
                // request so collect(collected, position) can update that same row.
                if (isChecked) {
                    mPresenter?.uncollect(adapter.data.get(position).name, position)
                } else {
                    mPresenter?.collect(adapter.data.get(position).name, position)
                }
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            StaticIMeetCommon.toUser(activity, adapter.data.get(position).name, adapter.data.get(position).displayHeader)
        }
        adapter.setOnChatViewClickListener(object : ArticleAdapter.OnChatClickListener {
            override fun onClick(helper: BaseViewHolder, position: Int) {
                // Chat opens only for other users. The partner's level is cached before the chat
                // starts.
                if (!adapter.data.get(position).name.equals(CacheUtil.getUser().name))
                {
                    CacheUtil.setUserLevel(adapter.data.get(position).name,adapter.data.get(position).level)
                    mMessageService?.goIMChat(activity,adapter.data.get(position))
                }
            }
        })
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).setAdapter(this.adapter)
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.public_line), SizeUtils.dp2px(0.5f), SizeUtils.dp2px(0.5f)))
        // pageNo is still initPageNo here, so the result fills the list or shows the empty view.
        this.loadsir.showCallback(LoadingCallback::class.java)
        mPresenter?.getSquareData(pageNo)
    }

    /**
     * A praise command, carrying the current user's name and header, is sent only when the row
     * becomes liked. Both likes and unlikes update isLike and redraw the row.
     */
    override fun collect(collected: Boolean, position: Int) {
        if (collected)
            mMessageService!!.sendCmdPraise(mContext,adapter.data.get(position).name,CacheUtil.getUser().name,CacheUtil.getUser().displayHeader)
        adapter.data.get(position).isLike = collected
        adapter.notifyItemChanged(position)
    }

    override fun setData(data: Any?) {

    }

    /**
     * Three cases: an empty first page shows the empty view, a non-empty first page replaces the
     * data and hides the button, and a later page is appended.
     */
    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)==null)
            return;

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // For example, a refresh that returns 0 items gives pageNo == 1 with size 0, so the empty
        // view covers the list.
        if (pageNo == initPageNo && apiPagerResponse.list.size == 0) {
            this.loadsir.showCallback(EmptyCallback::class.java)
        } else if (pageNo == initPageNo) {
            this.loadsir.showSuccess()
            requireView().findViewById<FloatingActionButton>(R.id.floatbtn).visibility =
                    View.INVISIBLE //到顶部后图片消失
            adapter.setNewData(apiPagerResponse.list)
        } else {
            this.loadsir.showSuccess()
            adapter.addData(apiPagerResponse.list)
        }
        // This also runs after an empty first page. Refresh and reload set pageNo back to
        // initPageNo before they request again.
        pageNo++

        if (apiPagerResponse.list.size > 10)
            // Only more than 10 items keeps load-more open. A page of exactly 10 items is treated
            // as the last one.
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(false, true)
        else
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).postDelayed({
                // Runs 200 ms later and uses view?., so it does nothing if the view is gone by
                // then.
                view?.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)?.loadMoreFinish(false, false)
            }, 200)
    }

    /**
     * pageNo is not advanced here, so the next refresh, reload or load-more asks for the page that
     * failed.
     */
    override fun requestDataFailed(errorMsg: String) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)==null)
            return;
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        // When the first page fails, the error view covers the list. A later page reports the
        // error in the footer with code 0 and leaves the rows already shown.
        if (pageNo == initPageNo) {
            this.loadsir.setCallBack(ErrorCallback::class.java) { _, _ -> }
            this.loadsir.showCallback(ErrorCallback::class.java)
        } else {
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreError(0, errorMsg)
        }
    }
}
