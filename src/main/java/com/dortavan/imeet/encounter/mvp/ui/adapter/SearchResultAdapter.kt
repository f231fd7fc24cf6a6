/*
 * Binds UserInfoResponse search results into rows through BaseQuickAdapter, with the same layout
 * as ArticleAdapter's structure but item_search for the Article type and only the name, membership
 * badge, like icon, avatar and country flag filled in. A type delegate set in the primary
 * constructor chooses the layout, and convert branches on the view type. The like and chat icons
 * forward taps to listeners held in two fields. Those fields can be set through the setter
 * functions or through the two properties, which read and write the same fields, so the last
 * assignment by either route wins.
 */
package com.dortavan.imeet.encounter.mvp.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.encounter.R

class SearchResultAdapter : BaseQuickAdapter<UserInfoResponse, BaseViewHolder> {
    /**
     * View-type ids returned by the delegate and keyed by registerItemType; they must stay
     * distinct.
     */
    private val Article = 1
    private val Project = 2
    private var clickable = true
    /**
     * Null until set through the setter or the property; taps check for null first.
     */
    private var mOnCollectViewClickListener: OnCollectViewClickListener? = null
    private var showTag = false
    private var mOnChatViewClickListener: OnChatClickListener? = null

    constructor(data: List<UserInfoResponse>?) : super(data) {
        // Maps each entity to a view type; the registrations below pick item_search or
        // item_project for it.
        multiTypeDelegate = object : MultiTypeDelegate<UserInfoResponse>() {
            override fun getItemType(entity: UserInfoResponse): Int {
                //根据你的实体类来判断布局类型
                return if (TextUtils.isEmpty(entity.displayHeader)) Article else Article
            }
        }
        //给每个类型绑定一个布局
        multiTypeDelegate
                .registerItemType(Article, R.layout.item_search)
                .registerItemType(Project, R.layout.item_project)
    }

    /**
     * The primary constructor runs first, so layouts are registered before the flags are stored.
     */
    constructor(data: List<UserInfoResponse>?, showTag: Boolean) : this(data) {
        this.showTag = showTag
    }

    constructor(data: List<UserInfoResponse>?, showTag: Boolean, clickable: Boolean) : this(data) {
        this.showTag = showTag
        this.clickable = clickable
    }

    /**
     * Called for recycled holders too, so every view is set on each path to clear the previous
     * row's values.
     */
    override fun convert(helper: BaseViewHolder, item: UserInfoResponse?) {
        //判断当前数据是什么类型
        when (helper.itemViewType) {
            Article -> {
                item?.run {
                    // Html.fromHtml renders markup in the name instead of showing tags.
                    helper.setText(R.id.item_encounter_title, Html.fromHtml(name))
                    //会员等级
                    if (StaticIMeetCommon.isVip(level)){
                        // VIP is checked first, so it wins when both checks hold; resource 0
                        // blanks the badge otherwise.
                        helper.setImageResource(R.id.iv_level, R.mipmap.member_vip)
                    }else if (StaticIMeetCommon.isSenior(level)){
                        helper.setImageResource(R.id.iv_level, R.mipmap.member_senior)
                    }else{
                        helper.setImageResource(R.id.iv_level, 0)
                    }
                    // The icon reflects isLike as of this bind; tapping it does not change it
                    // here.
                    if (isLike) {
                        helper.getView<ImageView>(R.id.item_encounter_collect).setImageResource(R.drawable.ic_favorite_ed)
                    } else {
                        helper.getView<ImageView>(R.id.item_encounter_collect).setImageResource(R.drawable.ic_favorite)

                    }
                    if (!TextUtils.isEmpty(displayHeader)) {
                        // normal_boy is shown both for a failed load and for a null URL.
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext.applicationContext,
                                CommonImageConfigImpl
                                        .builder()
                                        .url(displayHeader)
                                        .imageView(helper.getView(R.id.item_encounter_imageview))
                                        .errorPic(R.mipmap.normal_boy)//异常占位图
                                        .fallback(R.mipmap.normal_boy)
                                        .build())
                    } else {
                        // Blanks the avatar for a user without a header so a reused row shows no
                        // earlier picture.
                        helper.getView<ImageView>(R.id.item_encounter_imageview).setImageResource(0)
                    }

                    //用户的国籍图标
                    if (!TextUtils.isEmpty(countryImg)) {
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext.applicationContext,
                                CommonImageConfigImpl
                                        .builder()
                                        .url(countryImg)
                                        .imageView(helper.getView<ImageView>(R.id.iv_country))
                                        .build())
                    } else {
                        helper.getView<ImageView>(R.id.iv_country).setImageResource(0)
                    }

                }

                // Rebound each time, so the lambda holds this holder's latest item; isLike is read
                // when tapped.
                helper.getView<ImageView>(R.id.item_encounter_collect).setOnClickListener {
                    if (mOnCollectViewClickListener != null) {
                        // The position is read at tap time; RecyclerView returns NO_POSITION (-1)
                        // while it is unknown.
                        mOnCollectViewClickListener!!.onClick(helper, item!!.isLike, helper.adapterPosition)
                    }
                }

                //发起聊天
                helper.getView<ImageView>(R.id.iv_to_chat).setOnClickListener {
                    if (mOnChatViewClickListener != null) {
                        // Only the holder and position are passed; the caller takes the user from
                        // the data at that position.
                        mOnChatViewClickListener!!.onClick(helper, helper.adapterPosition)
                    }
                }

            }
            Project -> {



            }

            else -> {

            }
        }
    }

    /**
     * 设置关注按钮的点击
     */
    fun setOnCollectViewClickListener(onCollectViewClickListener: OnCollectViewClickListener) {
        // Writes the same field as the onCollectViewClickListener property.
        this.mOnCollectViewClickListener = onCollectViewClickListener
    }

    /**
     * 设置发起聊天按钮的点击
     */
    fun setOnChatViewClickListener(onChatViewClickListener: OnChatClickListener) {
        this.mOnChatViewClickListener = onChatViewClickListener
    }

    /** The same listeners as properties, for Kotlin callers that assign them. */
    var onCollectViewClickListener: OnCollectViewClickListener?
        @JvmName("onCollectViewClickListener") get() = mOnCollectViewClickListener
        @JvmName("onCollectViewClickListener") set(value) { mOnCollectViewClickListener = value }
    /**
     * Renamed for the same reason: its default setter would clash with setOnChatViewClickListener.
     */
    var onChatViewClickListener: OnChatClickListener?
        @JvmName("onChatViewClickListener") get() = mOnChatViewClickListener
        @JvmName("onChatViewClickListener") set(value) { mOnChatViewClickListener = value }

    /**
     * isChecked is the item's isLike value at tap time, before any change the listener makes.
     */
    interface OnCollectViewClickListener {
        fun onClick(helper: BaseViewHolder, isChecked: Boolean, position: Int)
    }

    interface OnChatClickListener {
        fun onClick(helper: BaseViewHolder, position: Int)
    }
}
