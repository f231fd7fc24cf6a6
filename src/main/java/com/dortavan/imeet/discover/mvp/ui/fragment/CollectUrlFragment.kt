/*
 * Shows the comments on a post in a pull-to-refresh, load-more list and lets the user reply to
 * them or delete them. Paging goes through the presenter and the two request callbacks, with
 * pageNo as the next page to ask for. Tapping a comment opens the emoji panel for that commenter.
 * The panel's send button posts the reply through HttpHelper, sends a notice and reloads from page
 * 1. Deletion also goes through HttpHelper and drops the row once the server returns code 1.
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
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.di.component.collect.CollectUrlModule
import com.dortavan.imeet.discover.di.component.collect.DaggerCollectUrlComponent
import com.dortavan.imeet.discover.mvp.contract.collect.CollectUrlContract
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.EmojiPanelView
import com.dortavan.imeet.discover.mvp.presenter.collect.CollectUrlPresenter
import com.jess.arms.di.component.AppComponent
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import me.dalvetor.wandroid.mvp.model.entity.CommentResponse
import me.dalvetor.wandroid.mvp.ui.adapter.CollectUrlAdapter

/**
 * 评论: the comments of post itemId, newest first. A tap on someone else's comment answers him (the reply names him
 * as pid) and tells the post's author userId; your own comment has a delete button.
 */
class CollectUrlFragment : IMeetBaseFragment<CollectUrlPresenter>(), CollectUrlContract.View {
    private val initPageNo = 1
    /**
     * This starts at 1, returns to 1 on pull, reload or a sent reply, and goes up after each
     * successful page.
     */
    var pageNo = initPageNo
    lateinit var loadsir: LoadService<Any>
    lateinit var adapter: CollectUrlAdapter
    /**
     * This is assigned in initData before any row can be tapped. The tap handler and the panel
     * setup both use !! on it.
     */
    private var mEmojiPanelView: EmojiPanelView? = null
    /**
     * Both IDs are read from the arguments on each access. A missing key gives an empty string,
     * and a fragment without arguments throws.
     */
    private val itemId: String get() = requireArguments().getString("itemId", "")
    private val userId: String get() = requireArguments().getString("userId", "")

    companion object {
        fun newInstance(itemId: String, userId: String): CollectUrlFragment {
            val fragment = CollectUrlFragment()
            fragment.arguments = Bundle().apply {
                putString("itemId", itemId)
                putString("userId", userId)
            }
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerCollectUrlComponent
                .builder()
                .appComponent(appComponent)
                .collectUrlModule(CollectUrlModule(this))
                .build()
                .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collect, container, false)
        // The retry action of the error and empty views shows loading and fetches page 1. loadsir
        // is assigned by this same call, and the lambda reads it only when it runs later.
        loadsir = LoadSir.getDefault().register(view.findViewById(R.id.swipeRefreshLayout), Callback.OnReloadListener {
            loadsir.showCallback(LoadingCallback::class.java)
            pageNo = initPageNo
            mPresenter?.getCollectUrlDatas(itemId, pageNo)
        })
        SettingUtil.setLoadingColor(mContext, loadsir)
        return view
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Pull-to-refresh shares refresh() with a successful reply, so both reload from page 1.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { refresh() }
        RecyclerViewUtils().initRecyclerView(mContext, requireView().findViewById(R.id.swiperecyclerview), SwipeRecyclerView.LoadMoreListener {
            // pageNo is already past the last loaded page, so this asks for the next one.
            mPresenter?.getCollectUrlDatas(itemId, pageNo)
        }).setLoadViewColor(SettingUtil.getOneColorStateList(mContext))

        adapter = CollectUrlAdapter(ArrayList())
        // A comment is matched to the signed-in user by member name. Your own comments open
        // nothing. Others open the panel with the post ID, that member and the row position, which
        // come back in onSendClick.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].member != CacheUtil.getUser().name)
                mEmojiPanelView!!.showEmojiPanel(itemId, adapter.data[position].member, position)
        }
        adapter.setOnDeleteViewClickListener(object : CollectUrlAdapter.OnDeleteClickListener {
            override fun onClick(helper: BaseViewHolder, position: Int) {
                // The comment ID is read at click time. On success the row at that position is
                // removed locally, without a reload.
                HttpHelper.getInstance().deletePingLun(adapter.data[position].id, object : HttpCallBack<BaseResponse<String>>() {
                    override fun onSuccess(response: BaseResponse<String>) {
                        if (response.code == 1) adapter.remove(position) else showMessage(getString(R.string.operation_failed))
                    }

                    override fun onError(e: Exception) {
                        showMessage(getString(R.string.request_fail))
                    }
                })
            }
        })
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).adapter = adapter

        mEmojiPanelView = requireView().findViewById(R.id.emoji_panel_view)
        // The panel gets its emoji set from DataCenter before the send listener is attached.
        mEmojiPanelView!!.initEmojiPanel(DataCenter.emojiDataSources)
        mEmojiPanelView!!.setSendClickListener(object : EmojiPanelView.OnSendClickListener {
            // id is the post, uId the member being answered, and position the tapped row, as
            // passed to showEmojiPanel.
            override fun onSendClick(id: String, uId: String, content: String, position: Int) {
                // uId is the member answered, sent as Pid.
                HttpHelper.getInstance().addTalk(id, content, uId, object : HttpCallBack<BaseResponse<String>>() {
                    override fun onSuccess(response: BaseResponse<String>) {
                        // A rejected reply shows talk_not and stops, so no notice goes out and the
                        // list is not reloaded.
                        if (response.code != 1) return showMessage(getString(R.string.talk_not))
                        // The notice goes to userId, the post's owner, not to the member being
                        // answered. Because of ?., nothing is sent when mMessageService is null.
                        mMessageService?.sendCmdCircleTalk(mContext, userId, itemId, CacheUtil.user.name, CacheUtil.user.displayHeader)
                        showMessage(getString(R.string.talk_success))
                        // Reloading from page 1 lets the list show the new comment as the server
                        // returns it.
                        refresh()
                    }

                    override fun onError(e: Exception) {
                        showMessage(getString(R.string.request_fail))
                    }
                })
            }

            // Closing the panel needs no action here.
            override fun onDismiss() {
            }
        })

        // The first fetch runs with pageNo still at 1, behind the loading view.
        loadsir.showCallback(LoadingCallback::class.java)
        mPresenter?.getCollectUrlDatas(itemId, pageNo)
    }

    private fun refresh() {
        pageNo = initPageNo
        mPresenter?.getCollectUrlDatas(itemId, pageNo)
    }

    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<CommentResponse>>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Page 1 replaces the list and later pages are appended. For example, a refresh while
        // three pages are shown leaves only the new page 1.
        if (pageNo == initPageNo) adapter.setNewData(apiPagerResponse.list) else adapter.addData(apiPagerResponse.list)
        // The empty view appears only when no comments are loaded at all, not when a later page is
        // empty.
        if (adapter.data.isEmpty()) loadsir.showCallback(EmptyCallback::class.java) else loadsir.showSuccess()
        // After page 1 loads, pageNo is 2. The foot then learns whether this page was empty and,
        // from over, whether more remain.
        pageNo++
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(apiPagerResponse.list.isEmpty(), !apiPagerResponse.over)
    }

    override fun requestDataFailed(errorMsg: String) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // A first-page failure shows the error view with its retry. A later page only shows
        // errorMsg at the foot, and pageNo stays put, so the next load-more asks for that page
        // again.
        if (pageNo == initPageNo) loadsir.showCallback(ErrorCallback::class.java)
        else requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreError(0, errorMsg)
    }

    /**
     * This view takes no data through setData.
     */
    override fun setData(data: Any?) {
    }
}
