/*
 * Shows a paged list of users who match search filters taken from route extras, and lets the
 * viewer open a profile, start a chat or toggle a collect mark on each row. initData builds the
 * top bar, a LoadSir state wrapper around the refresh layout, the adapter with its click
 * listeners, and the recycler view, then asks the presenter for the first page. Results come back
 * through the View callbacks requestDataSucc, requestDataFailed and collect. pageNo is the shared
 * cursor: refresh and reload reset it to initPageNo, load-more sends it unchanged, and each
 * successful page advances it by one.
 */
package com.dortavan.imeet.mvp.ui.activity.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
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
import com.dortavan.imeet.di.component.search.DaggerSearchResultComponent
import com.dortavan.imeet.di.module.search.SearchResultModule
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.encounter.mvp.ui.adapter.SearchResultAdapter
import com.dortavan.imeet.mvp.contract.search.SearchResultContract
import com.dortavan.imeet.mvp.presenter.search.SearchResultPresenter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import kotlin.jvm.JvmField

@Route(path = "/encounter/SearchResultActivity")
class SearchResultActivity : IMeetBaseActivity<SearchResultPresenter>(),
    SearchResultContract.View {
    /**
     * Assigned in initData; the result callbacks use it, so it must be registered before any
     * response arrives.
     */
    lateinit var loadsir: LoadService<Any>
    lateinit var searchResultAdapter: SearchResultAdapter
    /**
     * Each of these five filter fields keeps its default unless a route extra of the same name
     * overwrites it during injection; all five are sent unchanged with every page request.
     */
    @JvmField
    @Autowired(name = "searchKey")
    var searchKey: String =""
    @JvmField
    @Autowired(name = "gender")
    var gender: Int = 0
    @JvmField
    @Autowired(name = "ageStart")
    var ageStart: String =""
    @JvmField
    @Autowired(name = "ageEnd")
    var ageEnd: String =""
    @JvmField
    @Autowired(name = "country")
    var country: String =""

    /**
     * initPageNo marks the first page; pageNo always holds the number of the next page to ask for.
     */
    private var initPageNo = 1
    var pageNo = initPageNo
    /**
     * Builds the Dagger component with a module wrapping this view and injects this activity's
     * dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchResultComponent.builder().appComponent(appComponent)
            .searchResultModule(SearchResultModule(this)).build().inject(this)
    }

    /**
     * The returned layout id is what the base class inflates before initData runs.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_searchresult
    }
    private var footView: DefineLoadMoreView? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val topbar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(getString(R.string.search_result))
        topbar.setTitleGravity(Gravity.LEFT)
        topbar.setBackgroundColor(
            topbar.resources.getColor(R.color.qmui_config_color_transparent)
        )
        topbar.setBackgroundAlpha(0)
        // Wraps the refresh layout in LoadSir states; a reload tap from the empty or error state
        // shows loading and restarts from the first page.
        loadsir =
            LoadSir.getDefault().register(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout),
                object : Callback.OnReloadListener {
                    override fun onReload(v: View?) {
                        loadsir.showCallback(LoadingCallback::class.java)
                        pageNo = initPageNo
                        mPresenter?.getResultList(
                            pageNo,
                            searchKey,
                            gender,
                            ageStart,
                            ageEnd,
                            country
                        )
                    }

                })

        SettingUtil.setLoadingColor(
            this@SearchResultActivity,
            loadsir
        )
        loadsir.showCallback(LoadingCallback::class.java)

        var adapter =  SearchResultAdapter(ArrayList<UserInfoResponse>(), true)
        // A list mode of 0 turns item animation off; any other value is passed to the adapter as
        // the animation type.
        if (SettingUtil.getListMode(this@SearchResultActivity) != 0) {
            adapter.openLoadAnimation(
                SettingUtil.getListMode(this@SearchResultActivity)
            )
        } else {
            adapter.closeLoadAnimation()
        }

        // Sets the collect handler; the identical assignment just below replaces this one, so only
        // that later object is used.
        adapter.onCollectViewClickListener =
            object : SearchResultAdapter.OnCollectViewClickListener {
                override fun onClick(helper: BaseViewHolder, isChecked: Boolean, position: Int) {
                    if (isChecked) {
                        mPresenter?.uncollect(
                            adapter.getData().get(position).name, position
                        )
                    } else {
                        mPresenter?.collect(
                            adapter.getData().get(position).name, position
                        )
                    }
                }

            }
        adapter.onCollectViewClickListener =
            object : SearchResultAdapter.OnCollectViewClickListener {
                override fun onClick(helper: BaseViewHolder, isChecked: Boolean, position: Int) {
                    // isChecked true means the row is already collected, so it asks to uncollect;
                    // otherwise it asks to collect. The position travels along so collect() can
                    // update that same row.
                    if (isChecked) {
                        mPresenter?.uncollect(
                            adapter.getData().get(position).name, position
                        )
                    } else {
                        mPresenter?.collect(
                            adapter.getData().get(position).name, position
                        )
                    }
                }

            }
        adapter.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(
                    baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Opens the tapped user's profile using the row's name and displayHeader.
                    StaticIMeetCommon.toUser(mContext,adapter.getData().get(position).name, adapter.getData().get(position).displayHeader)
                }
            }

        adapter.onChatViewClickListener =
            object : SearchResultAdapter.OnChatClickListener {
                override fun onClick(helper: BaseViewHolder, position: Int) {
                    // Chat opens only for users other than the logged-in one; that user's level is
                    // cached under their name before the chat starts.
                    if (adapter.getData().get(position).name != CacheUtil.getUser().name) {
                        CacheUtil.setUserLevel(
                            adapter.getData().get(position).name,
                            adapter.getData().get(position).level
                        )
                        mMessageService?.goIMChat(
                            mContext,
                            adapter.getData().get(position)
                        )
                    }
                }

            }
        searchResultAdapter = adapter

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        refreshLayout.setColorSchemeColors(
            SettingUtil.getColor(
                this@SearchResultActivity
            )
        )
        // Resetting pageNo makes requestDataSucc replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener {
            pageNo = initPageNo
            mPresenter?.getResultList(
                pageNo,
                searchKey,
                gender,
                ageStart,
                ageEnd,
                country
            )
        }

        // The lambda runs on load-more and requests the current pageNo, which the last success has
        // already advanced.
        footView = RecyclerViewUtils().initRecyclerView(
            this@SearchResultActivity,
            findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)
        ) {
            mPresenter?.getResultList(
                pageNo,
                searchKey,
                gender,
                ageStart,
                ageEnd,
                country
            )
        }
        footView?.setLoadViewColor(
            SettingUtil.getOneColorStateList(
                this@SearchResultActivity
            )
        )
        // The adapter is attached only after all of its listeners are set.
        val recyclerView = findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)
        recyclerView.adapter = searchResultAdapter
        recyclerView.addItemDecoration(
            DefaultItemDecoration(
                ContextCompat.getColor(
                    mContext,
                    R.color.public_line
                ), SizeUtils.dp2px(0.5f),
                SizeUtils.dp2px(0.5f)
            )
        )

        recyclerView.addOnScrollListener(
            SearchResultScrollListener(
                recyclerView
            )
        )
        // First request when the screen opens, with pageNo still 1.
        mPresenter?.getResultList(
            pageNo,
            searchKey,
            gender,
            ageStart,
            ageEnd,
            country
        )

    }

    @SuppressLint("RestrictedApi")
    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>) {
        // Stops early if the layout can no longer be found, so a late response does not touch
        // missing views.
        if(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)==null)return
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // With pageNo 1 and an empty list the empty state shows; pageNo 1 with rows replaces the
        // data; a later page such as 3 appends. The state is chosen before pageNo is advanced.
        if (pageNo == initPageNo&&apiPagerResponse.list.size==0) {
            loadsir.showCallback(EmptyCallback::class.java)
        } else if (pageNo == initPageNo) {
            loadsir.showSuccess()
            searchResultAdapter.setNewData(apiPagerResponse.list)
        } else {
            loadsir.showSuccess()
            searchResultAdapter.addData(apiPagerResponse.list)
        }
        // After a success on page 1, load-more will ask for page 2.
        pageNo++;
        // Only more than one row counts as a sign of further pages. A page of 0 or 1 rows ends
        // load-more (hasMore false), posted after 200 ms.
        if (apiPagerResponse.list.size > 1) {
            //这里如果后台有返回有上拉加载时的加载更多条目数据，一定要将它传给SwipeRecyclerView
            findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(false, true)
        } else {
            findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).postDelayed({
                //这里如果后台有返回有上拉加载时的加载更多条目数据，一定要将它传给SwipeRecyclerView
                findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(
                    false,
                    false
                )
            }, 200)

        }
    }

    /**
     * pageNo is not advanced on failure, so the next reload, refresh or load-more retries the same
     * page.
     */
    override fun requestDataFailed(errorMsg: String) {
        if(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)==null)return
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // On the first page the error state shows the message through ErrorTransport; on later
        // pages the footer reports the error with code 0 and the current rows stay visible.
        if (pageNo == initPageNo) {
            loadsir.setCallBack(ErrorCallback::class.java, ErrorTransport(errorMsg))
            loadsir.showCallback(ErrorCallback::class.java)
        } else {
            //这里如果后台有返回有上拉加载时的加载更多条目数据，一定要将它传给SwipeRecyclerView
            findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreError(0, errorMsg)
        }
    }

    /**
     * When collected is true, a praise command is sent with the target's name plus the current
     * user's name and header; mMessageService must be set, or the !! throws. In both cases the
     * row's isLike flag is updated and only that row is redrawn.
     */
    override fun collect(collected: Boolean, position: Int) {
        if (collected) {
            mMessageService!!.sendCmdPraise(mContext,searchResultAdapter.getData()[position].name,
            CacheUtil.getUser().name ,CacheUtil.getUser().displayHeader)
        }
        searchResultAdapter.getData()[position].isLike=collected
        searchResultAdapter.notifyItemChanged(position)
    }
}
