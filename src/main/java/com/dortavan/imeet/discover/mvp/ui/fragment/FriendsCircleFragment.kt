/*
 * Shows a paged feed of friend-circle posts filtered by `type`, with pull-to-refresh, load-more,
 * an emoji comment panel and empty or retry pages from LoadSir. Row actions raised by
 * FriendCircleAdapter (praise, comment, delete, reward, translate) arrive through
 * OnPraiseOrCommentClickListener. Some of them go to SquarePresenter and others call HttpHelper
 * directly. Results come back through the SquareContract.View callbacks, which edit the adapter's
 * list in place at the position captured when the action started and then notify that row.
 * `pageNo` is the shared paging state: every reload resets it to `initPageNo`, and each successful
 * load increments it. initData must run first, because it creates `loadsir`, `footView`,
 * `transferee` and the adapter that the callbacks use.
 */
package com.dortavan.imeet.discover.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean
import com.dortavan.imeet.base.mvp.model.enums.TranslationState
import com.dortavan.imeet.base.mvp.model.interfaces.OnPraiseOrCommentClickListener
import com.dortavan.imeet.base.mvp.model.interfaces.OnStartSwipeRefreshListener
import com.dortavan.imeet.base.mvp.model.utils.Utils
import com.dortavan.imeet.base.pic.transfer.Transferee
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.base.utils.SizeUtils
import com.dortavan.imeet.commonres.helper.ConfirmDialog
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.dortavan.imeet.commonres.helper.OnOkListener
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.DefineLoadMoreView
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.di.component.DaggerSquareComponent
import com.dortavan.imeet.discover.di.module.SquareModule
import com.dortavan.imeet.discover.mvp.contract.SquareContract
import com.dortavan.imeet.discover.mvp.friendscircle.adapters.FriendCircleAdapter
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.EmojiPanelView
import com.dortavan.imeet.discover.mvp.presenter.SquarePresenter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import kotlin.jvm.JvmField

@Route(path = "/discover/FriendsCircleFragment")
class FriendsCircleFragment : IMeetBaseFragment<SquarePresenter>(), SquareContract.View, SwipeRefreshLayout.OnRefreshListener, OnPraiseOrCommentClickListener {


    /**
     * First page number. Every reload resets `pageNo` to this value, and requestDataSucc compares
     * against it to choose between replacing and appending rows.
     */
    private var initPageNo = 1

    lateinit var footView: DefineLoadMoreView
    lateinit var loadsir: LoadService<Any>
    var mFriendCircleAdapter: FriendCircleAdapter? = null

    /**
     * Page to request next. It starts at 1 and is incremented after each successful response, so
     * once page 1 arrives it is 2 and load-more asks for page 2.
     */
    var pageNo = initPageNo

    /**
     * Set by the ARouter injector from the "type" argument and passed to every getSquareData call.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 0

    lateinit var transferee: Transferee
    private var mEmojiPanelView: EmojiPanelView? = null

    companion object {
        fun newInstance(): FriendsCircleFragment {
            return FriendsCircleFragment()
        }
    }


    /**
     * Builds the Dagger component with SquareModule bound to this view, which injects `mPresenter`
     * before initData calls it.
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
        return inflater.inflate(R.layout.activity_discover, container, false)
    }


    /**
     * Every view is found through `getView()!!`, so this must run after the fragment's view
     * exists. It wires the listeners first, then creates the adapter, then starts the first load.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext))
        // The emoji panel receives its emoji data before its send listener is attached.
        mEmojiPanelView = getView()!!.findViewById(R.id.emoji_panel_view)
        mEmojiPanelView!!.initEmojiPanel(DataCenter.emojiDataSources)

        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swpie_refresh_layout)!!.setOnRefreshListener(this)

        getView()!!.findViewById<ImageView>(R.id.iv_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                JumpUtils.navigation(mContext, "/discover/DiscoverAddActivity")
            }
        })

        // Comments typed in the panel go to the presenter; the result returns through addTalk or
        // addNotTalk. The add button hidden by onCommentClick is shown again on send or dismiss.
        mEmojiPanelView!!.setSendClickListener(object : EmojiPanelView.OnSendClickListener {
            override fun onSendClick(id: String, uId: String, content: String, position: Int) {
                mPresenter!!.addTalk(id, uId, content, position)
                getView()!!.findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            }

            override fun onDismiss() {
                getView()!!.findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
            }

        })

        // Glide image requests pause while the list scrolls and resume once it is idle, so loading
        // does not compete with scrolling.
        getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(this@FriendsCircleFragment).resumeRequests()
                } else {
                    Glide.with(this@FriendsCircleFragment).pauseRequests()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })


        // Retry from the empty or error page shows the loading view, then requests page 1 again.
        loadsir = LoadSir.getDefault().register(getView()!!.findViewById<View>(R.id.swpie_refresh_layout), Callback.OnReloadListener { v ->
            loadsir.showCallback(LoadingCallback::class.java)
            pageNo = initPageNo
            mPresenter?.getSquareData(pageNo, type)

        })

        SettingUtil.setLoadingColor(mContext, loadsir)
        // Load-more requests the current `pageNo` without resetting it, which is the page after
        // the last successful one.
        footView = RecyclerViewUtils().initRecyclerView(mContext,
                getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview), SwipeRecyclerView.LoadMoreListener {
            mPresenter?.getSquareData(pageNo, type)

        })
        footView.setLoadViewColor(SettingUtil.getOneColorStateList(mContext))

        getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).layoutManager = LinearLayoutManager(activity)

        getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).addItemDecoration(
                DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.public_line), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f)))
        // The same Transferee instance is handed to the adapter below for image viewing.
        transferee = Transferee.getDefault(mContext)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext))
        mFriendCircleAdapter = FriendCircleAdapter(
                activity,
                this, getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview), transferee
        )

        getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).adapter = mFriendCircleAdapter

        //自动加载刷新
        Utils.showSwipeRefreshLayout(getView()!!.findViewById<SwipeRefreshLayout>(R.id.swpie_refresh_layout),
                object : OnStartSwipeRefreshListener {
                    override fun onStartRefresh() {
                        // The automatic refresh spinner triggers the first page-1 load.
                        asyncMakeData()
                    }

                })

        // Any EVENT_UPDATE_FRIENDS post reloads from page 1. It is observed with this fragment as
        // lifecycle owner.
        LiveEventBus.get<BaseEvent>(EventConstant.EVENT_UPDATE_FRIENDS, BaseEvent::class.java)
                .observe(
                        this,
                        Observer { event -> asyncMakeData() })


    }

    /**
     * Resets paging and asks the presenter for page 1; the result arrives in requestDataSucc. The
     * swipe gesture, the automatic refresh and the update event all share this path.
     */
    private fun asyncMakeData() {
        pageNo = initPageNo
        mPresenter!!.getSquareData(pageNo, type)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * A pull-to-refresh gesture reloads from the first page.
     */
    override fun onRefresh() {
        asyncMakeData()
    }

    /**
     * 点击点赞按钮
     *
     * @param position
     */
    override fun onPraiseClick(id: String, uId: String, isLike: Int, position: Int) {
        // An `isLike` of 1 means the post is already liked, so the click unlikes it; any other
        // value likes it. The outcome arrives in praise or unPraise.
        if (isLike == 1) {
            mPresenter!!.unPraise(id, uId, position)

        } else {
            mPresenter!!.praise(id, uId, position)

        }
    }

    /**
     * The delete request is sent only after the user confirms the dialog, which is shown in the
     * child fragment manager and can be cancelled by tapping outside.
     */
    override fun onDeleteClick(id: String, uId: String, isLike: Int, position: Int) {

        ConfirmDialog.newInstance(getString(R.string.circle_delete))
                .setOkListener(object : OnOkListener {
                    override fun onOk() {
                        // The row is removed locally only after the server confirms, if the list
                        // still reaches it. An error leaves the list unchanged and is reported.
                        // position is the index captured when the dialog was opened.
                        HttpHelper.getInstance().deleteMyCircle(id, object : HttpCallBack<BaseResponse<String>>() {
                            override fun onSuccess(response: BaseResponse<String>) {
                                if (position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
                                    mFriendCircleAdapter!!.getFriendCircleBeans().removeAt(position)
                                    mFriendCircleAdapter!!.notifyItemRemoved(position)
                                }
                            }

                            override fun onError(e: Exception) {
                                showMessage(getString(R.string.request_fail))
                            }
                        })
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(childFragmentManager)

    }

    /**
     * 点击评论按钮
     *
     * @param position
     */
    override fun onCommentClick(id: String, uId: String, position: Int) {
        // The add button is hidden while the comment panel is open; the panel's send and dismiss
        // callbacks restore it.
        mEmojiPanelView!!.showEmojiPanel(id, uId, position)
        getView()!!.findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
    }


    override fun onRewardClick(id: String, uId: String, position: Int) {

        // Builds an input dialog for the reward amount. Cancel only dismisses it, and OK passes
        // the typed text to sendReward.
        var dialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_input)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {

                        holder.setOnClickListener(R.id.cancel, View.OnClickListener {
                            dialog.dismiss()
                        })

                        var editText = holder.getView<EditText>(R.id.et_content)

                        // Posting defers showSoftInput until the EditText is attached, since the
                        // keyboard request needs an attached view.
                        editText.post(object : Runnable {
                            override fun run() {
                                val inputManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputManager.showSoftInput(editText, 0)
                            }
                        })

                        holder.setOnClickListener(R.id.ok, View.OnClickListener {

                            // The raw text, possibly empty, is sent as the gold amount. The
                            // server's response code decides what happens next.
                            sendReward(editText.text.toString(), id, uId, position)
                            dialog.dismiss()
                        })
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(30)
                .setOutCancel(true)
                .show(activity!!.supportFragmentManager)

    }

    /**
     *发送打赏
     */
    fun sendReward(gold: String, itemId: String, uId: String, position: Int) {
        // Sends the reward directly through HttpHelper, bypassing the presenter. `position`
        // indexes the adapter list as it was when the dialog opened.
        HttpHelper.getInstance().sendReward(gold, itemId, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                // Only code 1 bumps the count, notifies the author and shows the success message.
                // Code 4 (not enough gold) offers a recharge. Other codes do nothing.
                when (response.code) {
                    1 -> {
                        // The bounds check keeps a refresh that shortened the list from causing an
                        // index error. With 5 rows, position 7 is skipped, but the author is still
                        // notified and the success message still shows.
                        if (mFriendCircleAdapter!!.getFriendCircleBeans() != null && position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
                            mFriendCircleAdapter!!.getFriendCircleBeans()[position].daShangCount =
                                    mFriendCircleAdapter!!.getFriendCircleBeans()[position].daShangCount + 1
                            mFriendCircleAdapter!!.notifyItemChanged(position)
                        }

                        mMessageService!!.sendCmdCircleReward(mContext,uId,itemId, CacheUtil.user.name,CacheUtil.user.displayHeader)
                        showMessage(getString(R.string.reward_success))
                    }
                    4 -> DialogHelper.instance.showRechargeGoldDialog(activity!!, object : OnCusOkListener {
                        override fun onOk() {
                            JumpUtils.navigation(mContext, "/mine/MyAccountActivity", true)
                        }
                    })
                }
            }

            override fun onError(e: Exception) {
                showMessage(getString(R.string.request_fail))
            }

        })


    }

    /**
     * 点击翻译按钮
     *
     * @param position
     */
    override fun onTranslateClick(id: String, content: String, targetMember: String, position: Int) {
        // checkTranslate decides whether translation is allowed. Code 1 translates at once. Code 2
        // first asks to spend gold, using `response.obj` in the dialog. Code 4 offers a recharge,
        // code 3 offers a translation package and code 0 offers a membership upgrade. Any other
        // code does nothing. The translated text arrives later in transContent.
        HttpHelper.getInstance().checkTranslate(content,targetMember, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                when (response.code) {
                    1 -> {
                        mPresenter!!.addTranslate(id, content,targetMember, position)
                    }
                    2 -> {
                        DialogHelper.instance.showUseGoldTransDialog(activity!!, response.obj, object : OnCusOkListener {
                            override fun onOk() {
                                mPresenter!!.addTranslate(id, content, targetMember,position)
                            }
                        })
                    }
                    4 -> {
                        DialogHelper.instance.showRechargeGoldDialog(activity!!, object : OnCusOkListener {
                            override fun onOk() {
                                JumpUtils.navigation(mContext, "/mine/MyAccountActivity",true)
                            }
                        })
                    }
                    3 -> {
                        DialogHelper.instance.showTransPackageDialog(activity!!, object : OnCusOkListener {
                            override fun onOk() {
                                JumpUtils.navigation(mContext, "/mine/MyAccountActivity",true)
                            }
                        })

                    }
                    0 -> {
                        DialogHelper.instance.showMemberDialog(activity!!, object : OnCusOkListener {
                            override fun onOk() {
                                JumpUtils.navigation(mContext, "/mine/MyUpgradeActivity",true)
                            }
                        })
                    }
                }

            }

            override fun onError(e: Exception) {
                showMessage(getString(R.string.request_fail))
            }

        })


    }


    /**
     * 刷新数据
     *
     * @param apiPagerResponse
     */

    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<FriendCircleBean>>) {

        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swpie_refresh_layout).isRefreshing=false
        // Three cases: an empty first page shows the empty callback, a non-empty first page
        // replaces the list, and any later page is appended.
        if (pageNo == initPageNo && apiPagerResponse.list.size == 0) {
            loadsir.showCallback(EmptyCallback::class.java)
        } else if (pageNo == initPageNo) {
            loadsir.showSuccess()
            var listData = apiPagerResponse.list
            for (item in listData) {
                // Posts with at least one image get viewType 1; others keep the viewType they
                // arrived with.
                if (item.imgs.size > 0) {
                    item.viewType = 1
                }

                // Posts that already carry a stored translation are marked END so the adapter
                // shows them as translated.
                if (!TextUtils.isEmpty(item.tranContent)) {
                    item.translationState = TranslationState.END
                }
                item.content = item.content
            }
            mFriendCircleAdapter!!.setFriendCircleBeans(listData)
        } else {
            loadsir.showSuccess()
            var listData = apiPagerResponse.list
            for (item in listData) {
                if (item.imgs.size > 0) {
                    item.viewType = 1
                }

                if (!TextUtils.isEmpty(item.tranContent)) {
                    item.translationState = TranslationState.END
                }

                item.content = item.content

            }
            mFriendCircleAdapter!!.addFriendCircleBeans(listData)
        }
        // Incremented in every branch, including an empty first page, so the next load-more asks
        // for the following page.
        pageNo++

        if (apiPagerResponse.list.size > 1) {
            getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(false, true)
        } else {
            // The safe calls cover the fragment's view being gone by the time the delayed action
            // runs.
            getView()!!.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).postDelayed({ getView()?.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)?.loadMoreFinish(false, false) },
                    200)
        }
    }

    override fun requestDataFailed(errorMsg: String) {
    }

    override fun praise(success: Boolean, position: Int, uId: String) {
        // Only a confirmed success changes the row. When success is false, nothing is updated
        // and no message is shown.
        if (success === true) {
            // On a confirmed like the row is marked liked, its count grows by 1 and the post's
            // author is notified through `mMessageService` with the current user's name and
            // avatar. The success message shows even when the position is out of range.
            if (mFriendCircleAdapter!!.getFriendCircleBeans() != null && position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
                mFriendCircleAdapter!!.getFriendCircleBeans()[position].isLike = 1
                mFriendCircleAdapter!!.getFriendCircleBeans()[position].likeCount = mFriendCircleAdapter!!.getFriendCircleBeans()[position].likeCount + 1
                mFriendCircleAdapter!!.notifyItemChanged(position)
                mMessageService!!.sendCmdCirclePraise(mContext,uId,mFriendCircleAdapter!!.getFriendCircleBeans()[position].id, CacheUtil.user.name,CacheUtil.user.displayHeader)
            }
            showMessage(getString(R.string.praise_success))
        }
    }

    /**
     * Mirrors praise: the row goes back to unliked and its count drops by 1. No message is sent to
     * the author, and the message shows only when success is true.
     */
    override fun unPraise(success: Boolean, position: Int) {
        if (success === true) {

            if (mFriendCircleAdapter!!.getFriendCircleBeans() != null && position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
                mFriendCircleAdapter!!.getFriendCircleBeans()[position].isLike = 0
                mFriendCircleAdapter!!.getFriendCircleBeans()[position].likeCount = mFriendCircleAdapter!!.getFriendCircleBeans()[position].likeCount - 1
                mFriendCircleAdapter!!.notifyItemChanged(position)
            }

            showMessage(getString(R.string.no_praise_success))
        }
    }

    /**
     * Tells the user they cannot comment. The OK listener does nothing.
     */
    override fun addNotTalk() {
        ConfirmDialog.newInstance(getString(R.string.talk_not))
                .setOkListener(object : OnOkListener {
                    override fun onOk() {
                    }
                })
                .setMargin(30)
                .setOutCancel(true)
                .show(childFragmentManager)
    }

    /**
     * Adds one to the row's comment count and notifies the author. The success message shows
     * whether or not the position was still in range.
     */
    override fun addTalk(content: String, position: Int, uId: String) {
        if (mFriendCircleAdapter!!.getFriendCircleBeans() != null && position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
            mFriendCircleAdapter!!.getFriendCircleBeans()[position].pingLunCount = mFriendCircleAdapter!!.getFriendCircleBeans()[position].pingLunCount + 1
            mFriendCircleAdapter!!.notifyItemChanged(position)
            mMessageService!!.sendCmdCircleTalk(mContext,uId,mFriendCircleAdapter!!.getFriendCircleBeans()[position].id, CacheUtil.user.name,CacheUtil.user.displayHeader)
        }
        showMessage(getString(R.string.talk_success))
    }

    /**
     * Marks the row as translated and hands the result text to the adapter's notifyTargetItemView
     * to update that row. Positions outside the list are ignored.
     */
    override fun transContent(transResult: String, position: Int) {
        if (mFriendCircleAdapter!!.getFriendCircleBeans() != null && position < mFriendCircleAdapter!!.getFriendCircleBeans().size) {
            mFriendCircleAdapter!!.getFriendCircleBeans()[position].translationState = TranslationState.END
            mFriendCircleAdapter!!.notifyTargetItemView(position, TranslationState.END, SpannableStringBuilder(transResult))
        }

    }

    override fun setData(data: Any?) {
    }

}
