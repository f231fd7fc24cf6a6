package com.dortavan.imeet.mine.mvp.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.app.event.CmdMessageEvent
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.helper.PictureSelectorHelper
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.ColorUtils
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.di.component.DaggerMineComponent
import com.dortavan.imeet.mine.di.module.MineModule
import com.dortavan.imeet.mine.mvp.contract.MineContract
import com.dortavan.imeet.mine.mvp.presenter.MinePresenter
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.fragment_mine.*
import java.io.File
import javax.inject.Inject

@Route(path = "/mine/MineFragment")
class MineFragment : IMeetBaseFragment<MinePresenter>(), MineContract.View {
    @Inject
    lateinit var mImageLoader: ImageLoader //用于加载图片的管理类
    /**
     * Keeps the last picked path. The upload callback reads it to load the new avatar.
     */
    var avatarPath: String? = ""
    /**
     * Badge views from the item_red accessories, assigned in initGroupListView. No badge exists
     * for the list_item_03 entry.
     */
    lateinit var tv_01: TextView
    lateinit var tv_02: TextView
    lateinit var tv_04: TextView
    lateinit var tv_05: TextView

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Injection supplies mImageLoader and mPresenter. Both are used in initData and the callbacks,
     * so this has to complete before they run.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMineComponent
            .builder()
            .appComponent(appComponent)
            .mineModule(MineModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // This must run before the observers below. It assigns the lateinit badge views
        // tv_01..tv_05, and updateRedCount would throw if it ran before them.
        initGroupListView()

        // Sizes the blur to the part of the header still on screen. For example, a header measured
        // at 600 px scrolled by 200 px gives 400; once the scroll passes the header the value goes
        // negative and setIvBlurHeight clamps it.
        nsv.setOnScrollChangeListener { _: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            setIvBlurHeight(rl_user_info.measuredHeight - scrollY)
        }

        srl.setOnMultiPurposeListener(object : OnMultiPurposeListener {
            override fun onFooterMoving(
                footer: RefreshFooter,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                // Pulling the footer up subtracts its offset on top of the scroll. For example,
                // 600 - 100 - 50 = 450.
                setIvBlurHeight(rl_user_info.measuredHeight - nsv.scrollY - offset)
            }

            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {
            }

            override fun onFooterReleased(
                footer: RefreshFooter,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
            }

            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // Pulling the header down adds its offset, so the blur grows past the header. For
                // example, 600 - 0 + 80 = 680.
                setIvBlurHeight(rl_user_info.measuredHeight - nsv.scrollY + offset)
            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
            }

            override fun onFooterStartAnimator(
                footer: RefreshFooter,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
            }

            override fun onHeaderReleased(
                header: RefreshHeader,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
            }

            override fun onHeaderStartAnimator(
                header: RefreshHeader,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })

        // INVISIBLE rather than GONE, so the layout below ll_center does not shift up.
        if (CacheUtil.examine == 1) {
            ll_center.visibility = View.INVISIBLE
        }

        tv_information.setOnClickListener {
            StaticIMeetCommon.toUser(mContext, CacheUtil.user.name, CacheUtil.user.displayHeader)
        }

        tv_gold.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/MyAccountActivity", true)
        }

        tv_translate.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/MyTranslateActivity", true)
        }

        tv_member.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/MyUpgradeActivity", true)
        }

        civ_user_icon.setOnClickListener {
            if (CacheUtil.isLogin()) {
                // The request code here is the one onActivityResult matches. The picker opens only
                // for a logged-in user.
                PictureSelectorHelper.getInstance().ofImage(this, true, true, PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON)
            }
        }

        // The profile is refetched only when the event reports a login. mPresenter is checked
        // because injection may not have set it.
        LiveEventBus.get(EventConstant.EVENT_LOGIN, LoginFreshEvent::class.java).observe(this,
            Observer<LoginFreshEvent> { liveEvent ->
                if (liveEvent.login && mPresenter != null) {
                    mPresenter.getMemberInfo(CacheUtil.user.name)
                }
            })

        // Incoming command messages change the cached counts, so all badges are recomputed from
        // the cache.
        LiveEventBus.get(EventConstant.EVENT_CMD_MESSAGE, CmdMessageEvent::class.java).observe(this,
            Observer<CmdMessageEvent> {
                updateRedCount()
            })

        LiveEventBus.get(EventConstant.EVENT_UPDATE_USER, BaseEvent::class.java).observe(this,
            Observer<BaseEvent> {
                if (mPresenter != null) {
                    mPresenter.getMemberInfo(CacheUtil.user.name)
                }
            })

        // The first fetch runs only when logged in. Otherwise the login event above triggers it
        // later.
        if (CacheUtil.isLogin() && mPresenter != null) {
            mPresenter.getMemberInfo(CacheUtil.user.name)
        }
    }

    // 根据滚动与下拉偏移调整模糊背景的高度,不小于 0
    fun setIvBlurHeight(h: Int) {
        // Negative heights are clamped because layout params treat -1 as MATCH_PARENT and -2 as
        // WRAP_CONTENT, so passing the raw difference would stretch the blur instead of hiding it.
        if (h >= 0) {
            iv_blur.layoutParams.height = h
        } else {
            iv_blur.layoutParams.height = 0
        }
        // The params object is changed in place, which does not trigger a layout pass by itself.
        iv_blur.requestLayout()
    }

    fun initGroupListView() {

        //编辑
        ll_edit.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_00.text = getString(R.string.user_edit)
        ll_00.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_00.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_00.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.user_me))
        list_item_00.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        list_item_00.setOnClickListener {
            ARouter.getInstance().build("/mine/UserEditActivity").navigation()
        }
        //订单
        list_item_07.text = getString(R.string.user_order)
        ll_07.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_07.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_07.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.user_order))
        list_item_07.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        list_item_07.setOnClickListener {
            // Token, member name, language and gender are appended as encoded query parameters.
            // The "?" assumes orderListAddress carries no query string of its own.
            val url =
                CacheUtil.orderListAddress + "?token=" + Uri.encode(CacheUtil.user.token) + "&Member=" + Uri.encode(CacheUtil.user.name) + "&Language=" + Uri.encode(CacheUtil.user.language) + "&Gender=" + CacheUtil.user.gender
            ARouter.getInstance().build("/mine/OrderActivity")
                .withString("url", url)
                .navigation()
        }
        if (CacheUtil.examine == 1) {
            list_item_07.visibility = View.GONE
        }
        //我的动态
        list_item_01.text = getString(R.string.my_moments)
        ll_01.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_01.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_01.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_moments))
        list_item_01.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
        // The badge layout is inflated without a parent and then attached as the item's custom
        // accessory. The tv_red inside it becomes the badge that updateRedCount fills.
        val rightView01 = layoutInflater.inflate(R.layout.item_red, null)
        tv_01 = rightView01.findViewById<TextView>(R.id.tv_red)
        list_item_01.addAccessoryCustomView(rightView01)
        list_item_01.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/MyTrendsListActivity", true)
            // All three circle keys are cleared before updateRedCount, because that badge shows
            // their sum. Leaving one key uncleared keeps the badge visible.
            CacheUtil.clearRedCount("im_msg_action_circle_talk")
            CacheUtil.clearRedCount("im_msg_action_circle_praise")
            CacheUtil.clearRedCount("im_msg_action_circle_reward")
            updateRedCount()
        }
        //我的访客
        list_item_02.text = getString(R.string.my_visitors)
        ll_02.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_02.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_02.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_visitors))
        list_item_02.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
        val rightView02 = layoutInflater.inflate(R.layout.item_red, null)
        tv_02 = rightView02.findViewById<TextView>(R.id.tv_red)
        list_item_02.addAccessoryCustomView(rightView02)
        list_item_02.setOnClickListener {
            // The upgrade dialog appears only when the level is normal and examine is 0. Any other
            // combination opens the visitor list directly and clears its count.
            if (StaticIMeetCommon.isNormal(CacheUtil.user.level) && CacheUtil.examine==0) {
                NiceDialog.init()
                    .setLayoutId(R.layout.dialog_translate)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            holder.setText(R.id.message01, mContext.getString(R.string.look_visitors_tips))
                            holder.getView<View>(R.id.message02).visibility =
                                View.GONE
                            holder.getView<View>(R.id.message03).visibility =
                                View.GONE
                            holder.setText(R.id.ok, mContext.getString(R.string.ok))
                            holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }
                            holder.setOnClickListener(R.id.ok) {
                                dialog.dismiss()
                                JumpUtils.navigation(activity, "/mine/MyUpgradeActivity", true)
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setMargin(30)
                    .setOutCancel(true)
                    .show(activity!!.supportFragmentManager)
            } else {
                ARouter.getInstance().build("/mine/MyFollowListActivity")
                    .withInt("type", 1)
                    .navigation()
                CacheUtil.clearRedCount("im_msg_action_visitor")
                updateRedCount()
            }
        }
        //我喜欢的人
        list_item_03.text = getString(R.string.who_do_i_like)
        ll_03.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_03.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_03.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_like))
        list_item_03.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        list_item_03.setOnClickListener {
            ARouter.getInstance().build("/mine/MyFollowListActivity")
                .withInt("type", 2)
                .navigation()
        }
        //喜欢我的人
        list_item_04.text = getString(R.string.who_likes_me)
        ll_04.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_04.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_04.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_like_me))
        list_item_04.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
        val rightView04 = layoutInflater.inflate(R.layout.item_red, null)
        tv_04 = rightView04.findViewById<TextView>(R.id.tv_red)
        list_item_04.addAccessoryCustomView(rightView04)
        list_item_04.setOnClickListener {
            // This uses the same gate as the visitors item. Only the dialog text differs, and the
            // bypass path clears the praise count.
            if (StaticIMeetCommon.isNormal(CacheUtil.user.level) && CacheUtil.examine==0) {
                NiceDialog.init()
                    .setLayoutId(R.layout.dialog_translate)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            holder.setText(R.id.message01, mContext.getString(R.string.look_like_tips))
                            holder.getView<View>(R.id.message02).visibility =
                                View.GONE
                            holder.getView<View>(R.id.message03).visibility =
                                View.GONE
                            holder.setText(R.id.ok, mContext.getString(R.string.ok))
                            holder.setOnClickListener(R.id.cancel
                            ) { dialog.dismiss() }
                            holder.setOnClickListener(R.id.ok
                            ) {
                                dialog.dismiss()
                                JumpUtils.navigation(
                                    activity,
                                    "/mine/MyUpgradeActivity",
                                    true
                                )
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setMargin(30)
                    .setOutCancel(true)
                    .show(activity!!.supportFragmentManager)
            } else {
                ARouter.getInstance().build("/mine/MyFollowListActivity")
                    .withInt("type", 3)
                    .navigation()
                CacheUtil.clearRedCount("im_msg_action_praise")
                updateRedCount()
            }
        }
        //我的礼物
        list_item_05.text = getString(R.string.my_gifts)
        ll_05.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_05.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_05.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_gifts))
        list_item_05.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
        val rightView05 = layoutInflater.inflate(R.layout.item_red, null)
        tv_05 = rightView05.findViewById<TextView>(R.id.tv_red)
        list_item_05.addAccessoryCustomView(rightView05)
        list_item_05.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/MyGiftListActivity", true)
            CacheUtil.clearRedCount("im_msg_action_gift")
            updateRedCount()
        }
        //设置
        list_item_06.text = getString(R.string.sets)
        ll_06.setShadowColor(ColorUtils.getColor(R.color.public_main_alpha))
        list_item_06.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f)
        list_item_06.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.mine_set))
        list_item_06.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
        list_item_06.setOnClickListener {
            JumpUtils.navigation(activity, "/mine/SetActivity", true)
        }

        // Badges are drawn once from the cached counts after all four badge views exist.
        updateRedCount()
    }

    override fun updateUserInfo(userResponse: UserInfoResponse) {
        // The user is cached before the views are filled. Later getMemberInfo calls read
        // CacheUtil.user.name.
        CacheUtil.setUser(userResponse)
        tv_user_name.text = userResponse.name
        iv_edit.visibility = View.VISIBLE
        // Each counter is two lines: the value, then its label. For example, gold 120 becomes
        // "120\n" followed by the gold label.
        tv_gold.text = userResponse.gold.toString() + "\n" + getString(R.string.gold_coin)
        tv_translate.text =
            userResponse.characterCount.toString() + "\n" + getString(R.string.translate)
        tv_member.text = StaticIMeetCommon.getLevel(
            mContext,
            userResponse.level
        ) + "\n" + getString(R.string.member)

        if (StaticIMeetCommon.isVip(userResponse.level)) {
            // 开通 VIP
        } else if (StaticIMeetCommon.isSenior(userResponse.level)) {
            // 开通 VIP+
        } else {
            // 未开通
        }
        // An empty preview header skips loading, so the avatar currently shown stays.
        if (!TextUtils.isEmpty(userResponse.previewHeader)) {
            mImageLoader.loadImage(
                mContext, CommonImageConfigImpl.builder()
                    .url(userResponse.previewHeader)
                    .imageView(civ_user_icon)
                    .build()
            )
        }
    }

    fun updateRedCount() {
        val talk = CacheUtil.getRedCount("im_msg_action_circle_talk")
        val praise = CacheUtil.getRedCount("im_msg_action_circle_praise")
        val reward = CacheUtil.getRedCount("im_msg_action_circle_reward")
        // The moments badge sums three keys. For example, talk 2 + praise 1 + reward 0 shows "3";
        // a total of 0 hides it with GONE.
        var all = talk + praise + reward
        if (all > 0) {
            tv_01.visibility = View.VISIBLE
            tv_01.text = all.toString()
        } else {
            tv_01.visibility = View.GONE
        }
        // The same variable is reused. also stores each key's count so the text matches the value
        // that passed the > 0 test.
        if ((CacheUtil.getRedCount("im_msg_action_visitor").also { all = it }) > 0) {
            tv_02.visibility = View.VISIBLE
            tv_02.text = all.toString()
        } else {
            tv_02.visibility = View.GONE
        }
        if ((CacheUtil.getRedCount("im_msg_action_praise").also { all = it }) > 0) {
            tv_04.visibility = View.VISIBLE
            tv_04.text = all.toString()
        } else {
            tv_04.visibility = View.GONE
        }
        if ((CacheUtil.getRedCount("im_msg_action_gift").also { all = it }) > 0) {
            tv_05.visibility = View.VISIBLE
            tv_05.text = all.toString()
        } else {
            tv_05.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes fall through untouched after the super call.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON) {
            avatarPath = PictureSelectorHelper.getInstance().forResult(resultCode, data)
            // An empty path means the pick was cancelled or failed. A path whose file no longer
            // exists is dropped at the next check.
            if (TextUtils.isEmpty(avatarPath)) {
                return
            }
            if (!File(avatarPath!!).exists()) {
                return
            }
            HttpHelper.getInstance().updateHeadImg(avatarPath, object : HttpCallBack<BaseResponse<String>>() {
                override fun onSuccess(response: BaseResponse<String>) {
                    // Only code 1 counts as success. Any other code reports failure and leaves the
                    // cache and the avatar unchanged.
                    if (response.code != 1) {
                        showMessage(getString(R.string.update_failed))
                    } else {
                        showMessage(getString(R.string.update_success))
                        // The cache keeps the value returned by the server, while the view loads
                        // the local file just uploaded.
                        CacheUtil.updateUserPhoto(response.obj)
                        mImageLoader.loadImage(
                            mContext, CommonImageConfigImpl.builder()
                                .url(avatarPath)
                                .imageView(civ_user_icon)
                                .build()
                        )
                    }
                }

                override fun onError(e: Exception) {
                    // An exception without a message shows nothing.
                    e.message?.let { showMessage(it) }
                }
            })
        }
    }

    /**
     * Show/hide toggling does not recreate the view, so the profile is refetched each time the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (CacheUtil.isLogin() && mPresenter != null) {
                mPresenter.getMemberInfo(CacheUtil.user.name)
            }
        }
    }

    /**
     * No external data is accepted. The content comes from CacheUtil and the presenter.
     */
    override fun setData(data: Any?) {}
}
