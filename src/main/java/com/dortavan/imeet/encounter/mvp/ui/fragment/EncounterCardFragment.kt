/*
 * Shows a stack of user cards that are swiped away one at a time and loaded page by page through
 * the presenter; a right swipe collects the card's user and a left swipe uncollects it. initView
 * wraps the recycler view in a LoadSir service whose retry reloads page 1, and initData builds the
 * adapter, sends the first request and wires the swipe callback, the card layout manager and the
 * chat and like buttons. Presenter results return through requestDataSucc, requestDataFailed and
 * collect, which move pageNo on, switch between loading, empty, error and content views, and
 * redraw the like icon. userInfo holds the card the bottom buttons act on and is set only once
 * data arrives, so the click handlers and initBottom check that it is initialized first.
 */
package com.dortavan.imeet.encounter.mvp.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.commonres.weight.cardswipelayout.CardItemTouchHelperCallback
import com.dortavan.imeet.commonres.weight.cardswipelayout.CardLayoutManager
import com.dortavan.imeet.commonres.weight.cardswipelayout.OnSwipeListener
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.encounter.di.component.DaggerEncounterCardComponent
import com.dortavan.imeet.encounter.di.module.EncounterCardModule
import com.dortavan.imeet.encounter.mvp.contract.SquareContract
import com.dortavan.imeet.encounter.mvp.presenter.SquarePresenter
import com.dortavan.imeet.encounter.mvp.ui.adapter.CardAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.yanzhenjie.recyclerview.SwipeRecyclerView

@Route(path = "/encounter/EmcounterCardFragment")
class EncounterCardFragment : IMeetBaseFragment<SquarePresenter>(), SquareContract.View {
    /**
     * Its data list is also handed to the swipe callback, which sees the same list object the
     * adapter held at that moment.
     */
    lateinit var adapter: CardAdapter
    private val initPageNo = 1
    /**
     * Next page to ask for; starts at 1, goes up by one after every successful response and goes
     * back to 1 only through the LoadSir retry.
     */
    var pageNo = initPageNo
    // The page a swipe has asked for and that has not come yet; 0 when none is under way.
    private var swipeRequestedPage = 0
    lateinit var loadsir: LoadService<Any>

    /**
     * Card the chat and like buttons act on: the first user of page 1, then after each swipe the
     * card at index 0 of adapter.data.
     */
    lateinit var userInfo: UserInfoResponse

    /**
     * Replaced on every swipe; each pair scales one bottom button together.
     */
    lateinit var objectAnimatorX: ObjectAnimator
    lateinit var objectAnimatorY: ObjectAnimator

    companion object {
        fun newInstance(): EncounterCardFragment {
            return EncounterCardFragment()
        }
    }

    /**
     * Injecting this fragment is what fills mPresenter; until then every mPresenter?. call does
     * nothing.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerEncounterCardComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .encounterCardModule(EncounterCardModule(this))
            .build()
            .inject(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootview = inflater.inflate(R.layout.fragment_card_list, container, false)
        // The loading, empty and error views take the recycler view's place; the lambda runs when
        // the user taps to retry.
        loadsir = LoadSir.getDefault().register(
            rootview.findViewById(R.id.swiperecyclerview)
        ) { _ ->
            loadsir.showCallback(LoadingCallback::class.java)
            // The retry reloads the first page behind a loading view.
            pageNo = initPageNo
            if (mPresenter != null) {
                mPresenter?.getCardData(pageNo)
            }
        }.apply {
            // Colors the LoadSir views from the app settings.
            SettingUtil.setLoadingColor(mContext, this)
        }
        return rootview
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Starts empty and is filled only by requestDataSucc.
        adapter = CardAdapter(arrayListOf())
        // A list mode of 0 turns the load animation off; any other value is passed on as the
        // animation type.
        if (SettingUtil.getListMode(mContext) != 0) {
            adapter.openLoadAnimation(SettingUtil.getListMode(mContext))
        } else {
            adapter.closeLoadAnimation()
        }

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Opens the profile of the tapped card, reading name and avatar at index i of
                // adapter.data.
                ARouter.getInstance().build("/discover/ProfileHomePageActivity")
                    .withString("name", this@EncounterCardFragment.adapter.data[i].name)
                    .withString("avatar", this@EncounterCardFragment.adapter.data[i].displayHeader)
                    .navigation()
            }
        }

        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).adapter = adapter

        //初始化加载数据
        loadsir.showCallback(LoadingCallback::class.java)
        // With pageNo still 1, the answer goes to requestDataSucc or requestDataFailed, which hide
        // the loading view.
        mPresenter?.getCardData(pageNo)

        //设置动画
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).itemAnimator = DefaultItemAnimator()
        val callback = CardItemTouchHelperCallback<UserInfoResponse>(adapter, adapter.data)
        callback.setOnSwipedListener(object : OnSwipeListener<UserInfoResponse> {
            override fun onSwiping(
                viewHolder: RecyclerView.ViewHolder,
                ratio: Float,
                direction: Int
            ) {
                // Fades the dragged card: ratio 0.5 gives 1 - 0.5 * 0.2 = 0.9, and a full swipe
                // gives 0.8.
                viewHolder.itemView.alpha = 1 - Math.abs(ratio) * 0.2f

                // A left drag shows the dislike mark with opacity |ratio|; past |ratio| 0.3 the
                // bottom like icon shows the unliked picture, and a right drag does the same with
                // the liked mark and picture.
                if (direction == ItemTouchHelper.LEFT) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_dislike).alpha = Math.abs(ratio)

                    if (Math.abs(ratio) > 0.3) {
                        requireView().findViewById<ImageView>(R.id.iv_to_like).setImageResource(R.mipmap.encounter_like)
                    }
                } else if (direction == ItemTouchHelper.RIGHT) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_like).alpha = Math.abs(ratio)

                    if (Math.abs(ratio) > 0.3) {
                        requireView().findViewById<ImageView>(R.id.iv_to_like).setImageResource(R.mipmap.encounter_likeed)
                    }
                } else {
                    // With no direction the card is back in the middle, so both marks are hidden
                    // and the icon is redrawn from userInfo.
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_dislike).alpha = 0f
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_like).alpha = 0f

                    initBottom()
                }
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                t: UserInfoResponse?,
                direction: Int
            ) {
                // Restores the opacity set while dragging.
                viewHolder.itemView.alpha = 1f

                // Asks for more cards once fewer than 2 are left, so the stack is refilled before
                // it runs out; once for each page.
                if (adapter.data.size < 2 && swipeRequestedPage != pageNo) {
                    // For example, with pageNo 3 and one card left, page 3 is asked for; later
                    // swipes send nothing until success makes pageNo 4 or failure resets the guard
                    // to 0.
                    swipeRequestedPage = pageNo
                    mPresenter?.getCardData(pageNo)
                }

                // 取消收藏
                if (direction == CardItemTouchHelperCallback.SWIPED_LEFT) {
                    if (t != null && t.name != null) {
                        // Position -1 makes collect() return at once, so a swipe leaves userInfo
                        // and the like icon unchanged.
                        mPresenter?.uncollect(t.name, -1)
                    }
                    // Feedback: the close button grows to 1.2 times and back over 800 ms.
                    objectAnimatorX =
                        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_to_close), "scaleX", 1f, 1.2f, 1f)
                    objectAnimatorY =
                        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_to_close), "scaleY", 1f, 1.2f, 1f)
                    AnimatorSet().apply {
                        play(objectAnimatorX).with(objectAnimatorY)
                        duration = 800
                        start()
                    }
                // 收藏
                } else if (direction == CardItemTouchHelperCallback.SWIPED_RIGHT) {
                    if (t != null && t.name != null) {
                        mPresenter?.collect(t.name, -1)
                    }
                    objectAnimatorX =
                        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_to_like), "scaleX", 1f, 1.2f, 1f)
                    objectAnimatorY =
                        ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_to_like), "scaleY", 1f, 1.2f, 1f)
                    AnimatorSet().apply {
                        play(objectAnimatorX).with(objectAnimatorY)
                        duration = 800
                        start()
                    }
                }
                // Clears both marks so the card view shows none when bound again.
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_dislike).alpha = 0f
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_like).alpha = 0f

                // The card now at index 0 becomes the target of the bottom buttons; on an empty
                // list userInfo keeps the last card.
                if (adapter.data.size>0){
                    userInfo = adapter.data[0]
                    initBottom()
                }
            }

            override fun onSwipedClear() {
                // Rebinds all cards 3 seconds after the stack is cleared, if the view is still there.
                requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).postDelayed({
                    // view?. skips the rebind if the fragment's view is gone after the 3 second
                    // delay.
                    view?.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)?.adapter?.notifyDataSetChanged()
                }, 3000)
            }
        })
        val itemTouchHelper = ItemTouchHelper(callback)
        // The layout manager gets the same touch helper that is then attached to the recycler
        // view.
        val layoutManager = CardLayoutManager(requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview), itemTouchHelper)
        requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).layoutManager = layoutManager
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview))

        requireView().findViewById<ImageView>(R.id.iv_to_chat).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Before the first page has arrived there is no card to chat with.
                if (!this@EncounterCardFragment::userInfo.isInitialized) return
                // No chat is opened for the logged-in user's own card.
                if (userInfo.name!=CacheUtil.getUser().name){
                    mMessageService?.goIMChat(activity, userInfo)
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_to_like).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (!this@EncounterCardFragment::userInfo.isInitialized) return
                // Toggles the state; position 0 lets collect() store the result in userInfo and
                // redraw the icon.
                if (userInfo.isLike){
                    mPresenter?.uncollect(userInfo.name, 0)
                }else{
                    mPresenter?.collect(userInfo.name, 0)
                }
            }
        })
    }

    /**
     * Shows the liked or unliked icon for the current userInfo; nothing before a card has come.
     */
    fun initBottom(){
        if (!::userInfo.isInitialized) return
        if (userInfo.isLike){
            requireView().findViewById<ImageView>(R.id.iv_to_like).setImageResource(R.mipmap.encounter_likeed)
        }else{
            requireView().findViewById<ImageView>(R.id.iv_to_like).setImageResource(R.mipmap.encounter_like)
        }
    }

    override fun setData(data: Any?) {
    }

    /**
     * On page 1 an empty list shows the empty view, and a non-empty one replaces the cards and
     * makes the first user current; later pages are appended to the stack.
     */
    override fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<UserInfoResponse>>) {
        if (pageNo == initPageNo && apiPagerResponse.list.size == 0) {
            loadsir.showCallback(EmptyCallback::class.java)
        } else if (pageNo == initPageNo) {
            loadsir.showSuccess()
            adapter.setNewData(apiPagerResponse.list)
            userInfo = apiPagerResponse.list[0]
            initBottom()
        } else {
            loadsir.showSuccess()
            adapter.addData(apiPagerResponse.list)
        }
        // Goes up after every success, an empty first page included, so the next swipe request
        // asks for page 2.
        pageNo++
        if (apiPagerResponse.list.size > 10) {
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreFinish(false, true)
        } else {
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).postDelayed({
                view?.findViewById<SwipeRecyclerView>(R.id.swiperecyclerview)?.loadMoreFinish(false, false)
            }, 200)
        }
    }

    override fun requestDataFailed(errorMsg: String) {
        // Clears the swipe guard so the next swipe can ask for the same page again.
        swipeRequestedPage = 0
        // A failed first page shows the error view with a callback setter that does nothing; a
        // failed later page reports errorMsg with code 0 in the load-more footer.
        if (pageNo == initPageNo) {
            loadsir.setCallBack(ErrorCallback::class.java) { _, _ -> }
            loadsir.showCallback(ErrorCallback::class.java)
        } else {
            requireView().findViewById<SwipeRecyclerView>(R.id.swiperecyclerview).loadMoreError(0, errorMsg)
        }
    }

    /**
     * Result of collect or uncollect; reached with position 0 only from the like button, which has
     * already checked that userInfo is set.
     */
    override fun collect(collected: Boolean, position: Int) {
        //列表点击收藏action

        if (position < 0) {
            // Swipe requests pass -1, so their result changes nothing here.
            return
        }
        userInfo.isLike = collected
        initBottom()

    }

}
