/*
 * Shows a member's profile page. It loads the avatar into a blurred header, fetches the member's
 * home data by name, and fills in the info line, badges, album strip and post list. The nested
 * scroll view and the refresh layout both call setIvBlurHeight, so the header image shrinks as the
 * page scrolls and stretches while it is pulled. `user` is set only when the fetch succeeds, and
 * the like, shield, chat and gift actions check it before acting. Album taps open a full-screen
 * viewer over fileList, which is built from the fetched images.
 */
package com.dortavan.imeet.discover.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.MemberInfoResponse
import com.dortavan.imeet.base.pic.style.index.NumberIndexIndicator
import com.dortavan.imeet.base.pic.style.progress.ProgressBarIndicator
import com.dortavan.imeet.base.pic.transfer.TransferConfig
import com.dortavan.imeet.base.pic.transfer.Transferee
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.base.utils.SizeUtils
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.friendscircle.adapters.FriendCircleAdapter
import com.dortavan.imeet.discover.mvp.ui.adapter.PicAdapter
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_profile_home_page.*

@Route(path = "/discover/ProfileHomePageActivity")
class ProfileHomePageActivity : IMeetBaseActivity<IPresenter>() {

    // Marked for ARouter to fill from the "name" extra. It is the key for the home request and the
    // report, image and upgrade routes, and it is compared with the cached user's name to tell
    // one's own profile from someone else's.
    @Autowired(name = "name")
    @JvmField
    var name = ""

    // Avatar URL from the route. When non-empty it fills the blurred header before the request
    // returns; a non-empty displayHeader from the response replaces it later.
    @Autowired(name = "avatar")
    @JvmField
    var avatar = ""

    // Created with a null list in initDiscoverList and filled by setFriendCircleBeans once the
    // profile arrives.
    lateinit var mFriendCircleAdapter: FriendCircleAdapter
    lateinit var adapter: PicAdapter
    // Preview URLs in the same order as imgList, so a tap at adapter position i opens fileList[i]
    // in the viewer. Entries are appended on each successful load.
    val fileList = arrayListOf<String>()
    lateinit var transferee: Transferee
    // Assigned only in requestDataSucc. Click handlers test ::user.isInitialized because a tap can
    // come before the response.
    lateinit var user: MemberInfoResponse
    // Left empty: no presenter is built, and requests go through HttpHelper inside this class.
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    // Returns the layout resource id for the base activity to use.
    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(true)
        return R.layout.activity_profile_home_page
    }

    // Runs in this order: the scroll and pull listeners, the header image, the album strip (which
    // starts getData), the button listeners, and then the post list.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        nsv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Visible header height is the info block's height minus the scroll. For example,
                // a 600 px block at scrollY 200 gives 400; at scrollY 700 it gives -100, which
                // setIvBlurHeight clamps to 0.
                setIvBlurHeight(rl_user_info.measuredHeight - scrollY)
            }
        })

        // Only the two moving callbacks resize the header; the interface requires the others,
        // which stay empty.
        srl.setOnMultiPurposeListener(object : OnMultiPurposeListener {

            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                // Pulling the header adds its offset. A 600 px block at scrollY 0 with an 80 px
                // pull gives 680, so the image grows past the block while dragging.
                setIvBlurHeight(rl_user_info.measuredHeight - nsv.scrollY + offset)
            }

            override fun onFooterMoving(footer: RefreshFooter, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {
                // The footer offset is subtracted instead. At scrollY 300 with a 50 px footer
                // drag, the result is 600 - 300 - 50 = 250.
                setIvBlurHeight(rl_user_info.measuredHeight - nsv.scrollY - offset)
            }

            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {
            }
            override fun onFooterReleased(footer: RefreshFooter,footerHeight: Int,maxDragHeight: Int) {
            }
            override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) {
            }
            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
            }
            override fun onHeaderReleased(header: RefreshHeader,headerHeight: Int,maxDragHeight: Int) {
            }
            override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) {
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            }
        })


        // Shows the routed avatar at once; normal_boy covers both a load error and a missing URL.
        if (!TextUtils.isEmpty(avatar)) {
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                mContext.applicationContext,
                CommonImageConfigImpl.builder()
                    .url(avatar)
                    .imageView(iv_blur)
                    .errorPic(R.mipmap.normal_boy)
                    .fallback(R.mipmap.normal_boy).build()
            )
        }

        // album
        initImageRecyclerView()

        initListeners()

        // discover
        initDiscoverList(savedInstanceState)

    }

    // Negative heights become 0. requestLayout is needed because changing layoutParams.height
    // alone does not re-measure the view.
    fun setIvBlurHeight(h: Int) {
        if (h >= 0) {
            iv_blur.layoutParams.height = h
        } else {
            iv_blur.layoutParams.height = 0
        }
        iv_blur.requestLayout()
    }


    private fun initDiscoverList(savedInstanceState: Bundle?) {
        discoverrecyclerview.layoutManager = LinearLayoutManager(mContext)


        // Divider in the public_line color, with both size arguments at 10 dp converted to pixels.
        discoverrecyclerview.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.public_line),SizeUtils.dp2px(10f),SizeUtils.dp2px(10f)))

        transferee = Transferee.getDefault(mContext)

        // Universal Image Loader is a process-wide singleton; it is given its default
        // configuration here, before the post adapter is built.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext))

        // The adapter gets the same Transferee instance as the field, so viewers opened from posts
        // share it.
        mFriendCircleAdapter = FriendCircleAdapter(mContext, null, discoverrecyclerview, transferee)
        discoverrecyclerview.adapter = mFriendCircleAdapter
    }

    private fun initImageRecyclerView() {
        // Horizontal strip of album thumbnails.
        imagerecyclerview.layoutManager = LinearLayoutManager(mContext)
        (imagerecyclerview.layoutManager as LinearLayoutManager).orientation =
            LinearLayoutManager.HORIZONTAL
        imagerecyclerview.setHasFixedSize(true)
        imagerecyclerview.addOnScrollListener(ImageScrollListener(imagerecyclerview))
        adapter = PicAdapter(arrayListOf())
        // A non-zero list mode from settings is passed through as the load animation; 0 turns
        // animation off.
        if(SettingUtil.getListMode(mContext)!=0) {
            adapter.openLoadAnimation(SettingUtil.getListMode(mContext))
        } else adapter.closeLoadAnimation()

        // Opens the viewer at the tapped position. item_imageview tells the viewer which view
        // inside each row holds the thumbnail.
        adapter.setOnItemClickListener { adapter, view, i ->
            showViewer( i, R.id.item_imageview,fileList)

        }

        // The edit icon shows only when the profile's name equals the cached user's name.
        if (name == CacheUtil.getUser().name) {
            iv_edit.visibility = View.VISIBLE
        } else iv_edit.visibility = View.GONE

        imagerecyclerview.adapter = adapter

        // The fetch starts here. requestDataSucc later uses mFriendCircleAdapter, which
        // initDiscoverList creates after this method returns, so the response must arrive after
        // initData completes.
        getData()

        transferee = Transferee.getDefault(mContext)

    }

    // Builds a viewer over the given URLs, bound to imagerecyclerview so thumbnails come from its
    // rows. setNowThumbnailIndex picks the starting page.
    private fun showViewer(position: Int, id: Int,fileList:List<String>) {
        val config = TransferConfig.build()
            .setSourceImageList(fileList)
            .setProgressIndicator(ProgressBarIndicator())
            .setIndexIndicator(NumberIndexIndicator())
            .setJustLoadHitImage(true)
            .bindRecyclerView(imagerecyclerview, id)
        config.setNowThumbnailIndex(position)
        transferee.apply(config).show()
    }

    private fun initListeners() {
        iv_edit.setOnClickListener {
        }

        // Liking needs the loaded profile, because toPraise reads user.isLike to choose between
        // praise and unpraise.
        tv_like.setOnClickListener { if (::user.isInitialized)toPraise(name) }
        tv_shield.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                // Like liking, shielding waits until the profile is loaded.
                if (!::user.isInitialized) return
                // The dialog mode is 1 when the relation is already shielded and 0 otherwise. In
                // either mode, cancel only dismisses, and confirm dismisses and then calls toBlock
                // with the member's name.
                if (user.relation.shield) {
                    DialogHelper.getInstance().showShieldUserDialog(mContext,1, { DialogHelper.getInstance().dismissDialog()},
                        {
                            DialogHelper.getInstance().dismissDialog()
                            toBlock(user.memberInfo.name)
                        })
                } else {
                    DialogHelper.getInstance().showShieldUserDialog(mContext,0, { DialogHelper.getInstance().dismissDialog()},
                        {
                            DialogHelper.getInstance().dismissDialog()
                            toBlock(user.memberInfo.name)
                        })
                }
            }
        })
        // Chat is offered only for another member's loaded profile. The member's level is cached
        // by name before the chat opens, and nothing happens if mMessageService is null.
        tv_chat.setOnClickListener{if (name != CacheUtil.getUser().name && ::user.isInitialized) {
            // The level is cached before goIMChat is called, so it is already stored when the chat
            // opens.
            CacheUtil.setUserLevel(user.memberInfo.name, user.memberInfo.level)
            if (mMessageService != null) {
                mMessageService!!.goIMChat(mContext, user.memberInfo)
            }
        } }

        iv_back.setOnClickListener {
            killMyself()
        }
        tv_report.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The report, image and upgrade routes all pass the profile name as their "name"
                // extra.
                ARouter.getInstance().build("/mine/ReportActivity").withString("name", name).navigation()
            }
        })
        iv_right_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/mine/MyImageActivity").withString("name", name).navigation()
            }
        })
        // Gifting uses the same guard as chat: another member, a loaded profile and a non-null
        // mMessageService.
        rl_gift.setOnClickListener(
            {if (name != CacheUtil.getUser().name && ::user.isInitialized) {
                if (mMessageService != null) {
                    mMessageService!!.toSendGift(mContext, user.memberInfo)
                }
            }}
        )
        rl_surprise.setOnClickListener {
            ARouter.getInstance().build("/mine/MyUpgradeActivity").withString("name", name).navigation()
        }

        // The bottom action bar is hidden on one's own profile, or whenever CacheUtil.getExamine()
        // returns 1.
        if (name == CacheUtil.getUser().name||CacheUtil.getExamine()==1) rl_bottom.visibility = View.GONE

    }

    // Fetches the member's home data by name. Code 1 fills the page and, for another member's
    // profile, sends a visitor command carrying the cached user's name and header. Code 2 goes to
    // requestDataFailed, and other codes are ignored.
    fun getData() {
        HttpHelper.getInstance().getMemberHome(name, object : HttpCallBack<BaseResponse<MemberInfoResponse>>() {
            override fun onSuccess(response: BaseResponse<MemberInfoResponse>) {
                when (response.code) {
                    1
                    -> {
                        requestDataSucc(response.obj)
                        if (name != CacheUtil.getUser().name) {
                            mMessageService!!.sendCmdVisitor(mContext, name, CacheUtil.getUser().name, CacheUtil.getUser().displayHeader)
                        }
                    }
                    2
                    -> {
                        requestDataFailed(response.errorMsg)
                    }
                }
            }

            override fun onError(e: Exception) {
                // An exception with a null message does not reach requestDataFailed.
                e.message?.let { requestDataFailed(it) }
            }
        })
    }

    // Fills every profile view from one response and stores it in `user`, which unlocks the
    // guarded click handlers.
    fun requestDataSucc(response: MemberInfoResponse) {
        user = response
        // Produces the age, the years-old string, a comma and the constellation, all computed from
        // the same birthday.
        tv_info.text = "${TimeUtils.getAgeByBirth(user.memberInfo.birthday)} ${getString(R.string.years_old)}"
        tv_info.append(", ${TimeUtils.date2Constellation(mContext, user.memberInfo.birthday)}")
        // A true gender value picks surprise_his, and false picks surprise_her.
        if (user.memberInfo.gender) {
            tv_surprise.setText(getString(R.string.surprise_his))
        } else {
            tv_surprise.setText(getString(R.string.surprise_her))
        }
        if (StaticIMeetCommon.isVip(user.memberInfo.level)) {
            iv_level.setImageResource(R.mipmap.member_vip)
        } else if (StaticIMeetCommon.isSenior(user.memberInfo.level)) {
            iv_level.setImageResource(R.mipmap.member_senior)
        } else {
            // Members who are neither VIP nor senior get no badge: the image is cleared and the
            // view is hidden.
            iv_level.setImageResource(0)
            iv_level.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(user.memberInfo.countryImg)) {
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                mContext.applicationContext,
                CommonImageConfigImpl.builder()
                    .url(user.memberInfo.countryImg)
                    .imageView(iv_country)
                    .build()
            )
        } else {
            iv_country.visibility = View.GONE
        }

        // Height, weight and the appearance value (shown through getMarriage) are joined with ",
        // ", and a comma is added only when the text already has content. For example, stature
        // 170, weight 0 and appearance 2 give "height, marriage". Zero or negative values are
        // skipped.
        if (user.memberInfo.stature > 0) {
            if (TextUtils.isEmpty(tv_about_content.text)) {
                tv_about_content.append("${StaticIMeetCommon.getHeight(mContext, user.memberInfo.stature)}")
            } else {
                tv_about_content.append(", ${StaticIMeetCommon.getHeight(mContext, user.memberInfo.stature)}")
            }
        }

        if (user.memberInfo.weight > 0) {
            if (TextUtils.isEmpty(tv_about_content.text)) {
                tv_about_content.append("${StaticIMeetCommon.getWeight(mContext, user.memberInfo.weight)}")
            } else {
                tv_about_content.append(", ${StaticIMeetCommon.getWeight(mContext, user.memberInfo.weight)}")
            }
        }
        if (user.memberInfo.appearance > 0) {
            if (TextUtils.isEmpty(tv_about_content.text)) {
                tv_about_content.append(
                    "${StaticIMeetCommon.getMarriage(
                        mContext,
                        user.memberInfo.appearance
                    )}"
                )
            } else {
                tv_about_content.append(
                    ", ${StaticIMeetCommon.getMarriage(
                        mContext,
                        user.memberInfo.appearance
                    )}"
                )
            }
        }
        tv_sign_content.setText(user.memberInfo.qianMing)

        if (user.isLike) {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.encounter_likeed, 0, 0)
        } else {
            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like, 0, 0)
        }
        tv_name.setText(response.memberInfo.name)
        // Posts with pictures take view type 1, as the friends circle sets them.
        response.dongTaiList.forEach { if (it.imgs.isNotEmpty()) it.viewType = 1 }
        // Posts go to the friends-circle adapter, and album images go to the strip while their
        // preview URLs are appended to fileList.
        mFriendCircleAdapter.setFriendCircleBeans(response.dongTaiList)
        adapter.setNewData(response.imgList)
        for (x in response.imgList) {
            fileList.add(x.previewUrl)
        }

        // Album visibility follows the server's imgCount rather than the size of imgList.
        if (user.imgCount <= 0) {
            tv_albums.visibility = View.GONE
            iv_right_image.visibility = View.GONE
            imagerecyclerview.visibility = View.GONE
        } else {
            tv_albums.visibility = View.VISIBLE
            iv_right_image.visibility = View.VISIBLE
            imagerecyclerview.visibility = View.VISIBLE
        }


        if (user.memberInfo.qianMing.isNullOrEmpty()) {
            tv_sign.visibility = View.GONE
        } else {
            tv_sign.visibility = View.VISIBLE
        }

        // The About header shows only if at least one of height, weight or appearance was appended
        // above.
        if (tv_about_content.text.isNullOrEmpty()) {
            tv_about.visibility = View.GONE
        } else {
            tv_about.visibility = View.VISIBLE
        }

        // A non-empty displayHeader replaces the routed avatar in the blurred header.
        if (!TextUtils.isEmpty(response.memberInfo.displayHeader)) {
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                mContext.applicationContext,
                CommonImageConfigImpl.builder()
                    .url(response.memberInfo.displayHeader)
                    .imageView(iv_blur)
                    .errorPic(R.mipmap.normal_boy)
                    .fallback(R.mipmap.normal_boy)
                    .build()
            )
        }
    }

    fun requestDataFailed(errorMsg: String) {}
    // Chooses unpraise when the profile is already liked and praise otherwise. The loading state
    // is hidden on every reply and error. Only code 1 flips user.isLike and redraws the icon;
    // other codes show operation_failed and leave the state as it was. Errors show nothing.
    fun toPraise(receiver: String) {
        showLoading()
        if (user.isLike) {
            HttpHelper.getInstance().unPraise(receiver, object : HttpCallBack<BaseResponse<String?>>() {
                override fun onSuccess(response: BaseResponse<String?>) {
                    hideLoading()
                    if (response.code != 1) {
                        showMessage(getString(R.string.operation_failed))
                    } else {
                        showMessage(getString(R.string.no_praise_success))
                        user.isLike = false
                        if (user.isLike) {
                            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.encounter_likeed, 0, 0)
                        } else {
                            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like, 0, 0)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    hideLoading()
                }
            })
        } else {
            HttpHelper.getInstance().praise(receiver, object : HttpCallBack<BaseResponse<String?>>() {
                override fun onSuccess(response: BaseResponse<String?>) {
                    hideLoading()
                    if (response.code != 1) {
                        showMessage(getString(R.string.operation_failed))
                    } else {
                        showMessage(getString(R.string.praise_success))
                        // A successful praise also sends a praise command from the cached user,
                        // with their name and header, to the profile's member.
                        mMessageService!!.sendCmdPraise(mContext, name, CacheUtil.getUser().name, CacheUtil.getUser().displayHeader)
                        user.isLike = true
                        if (user.isLike) {
                            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.encounter_likeed, 0, 0)
                        } else {
                            tv_like.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.like, 0, 0)
                        }
                    }
                }

                override fun onError(e: Exception) {
                    hideLoading()
                }
            })
        }
    }

    // Sends the unBlock request for receiver. The shield result dialog appears for any server
    // code, while an error only hides the loading state.
    fun toBlock(receiver: String) {
        showLoading()
        HttpHelper.getInstance().unBlock(
            receiver,
            object : HttpCallBack<BaseResponse<String>>() {
                override fun onSuccess(response: BaseResponse<String>) {
                    hideLoading()
                    if (response.code != 1) {
                        DialogHelper.getInstance().showShieldUserResultDialog(mContext)
                    } else {
                        DialogHelper.getInstance().showShieldUserResultDialog(mContext)
                    }
                }

                override fun onError(e: Exception?) {
                    hideLoading()
                }
            }
        )
    }
}
