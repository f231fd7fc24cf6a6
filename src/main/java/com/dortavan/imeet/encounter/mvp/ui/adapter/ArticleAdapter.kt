/*
 * Binds a list of UserInfoResponse users into RecyclerView rows through BaseQuickAdapter, which
 * calls convert for each row it shows, often with a reused view holder. The primary constructor
 * installs a type delegate that picks a layout for each entity, and convert branches on the
 * resulting view type to fill the name, constellation, age, sex icon, membership badge, signature,
 * like icon, avatar and country flag. Each of these views is set on every path, and empty values
 * reset their view, so a recycled row keeps nothing from its previous user. Taps on the like and
 * chat icons are forwarded to listeners stored by the two setters; the click lambdas read those
 * fields when tapped, so a listener set after binding still receives taps.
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
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.encounter.R

class ArticleAdapter : BaseQuickAdapter<UserInfoResponse, BaseViewHolder> {
    /**
     * View-type ids: the delegate returns one of them and registerItemType maps each to a layout,
     * so the two values must stay distinct.
     */
    private val Article = 1
    private val Project = 2
    private var clickable = true
    /**
     * Null until setOnCollectViewClickListener is called; the tap handler checks for null, so taps
     * before registration do nothing.
     */
    private var mOnCollectViewClickListener: OnCollectViewClickListener? = null
    private var showTag = false
    private var mOnChatViewClickListener: OnChatClickListener? = null

    constructor(data: List<UserInfoResponse>?) : super(data) {
        // The delegate maps each entity to a view type, and the registrations below map each type
        // to a layout; convert then branches on helper.itemViewType.
        multiTypeDelegate = object : MultiTypeDelegate<UserInfoResponse>() {
            override fun getItemType(entity: UserInfoResponse): Int {
                //根据你的实体类来判断布局类型
                return if (TextUtils.isEmpty(entity.displayHeader)) Article else Article
            }
        }
        //给每个类型绑定一个布局
        multiTypeDelegate
                .registerItemType(Article, R.layout.item_encounter)
                .registerItemType(Project, R.layout.item_project)
    }

    /**
     * Runs the primary constructor first, so the delegate and layouts are registered before the
     * flag is stored.
     */
    constructor(data: List<UserInfoResponse>?, showTag: Boolean) : this(data) {
        this.showTag = showTag
    }

    constructor(data: List<UserInfoResponse>?, showTag: Boolean, clickable: Boolean) : this(data) {
        this.showTag = showTag
        this.clickable = clickable
    }

    /**
     * Called on every bind, including rebinding a recycled holder, so any view left unset on some
     * path would show the previous item's value.
     */
    override fun convert(helper: BaseViewHolder, item: UserInfoResponse?) {
        //判断当前数据是什么类型
        when (helper.itemViewType) {
            Article -> {
                item?.run {
                    // The name goes through Html.fromHtml, so markup such as <b> in it is rendered
                    // rather than shown as text.
                    helper.setText(R.id.item_encounter_title, Html.fromHtml(name))
                    // The constellation and the age are both derived from the same birthday field
                    // by TimeUtils.
                    helper.setText(R.id.item_encounter_constellation, TimeUtils.date2Constellation(mContext, birthday))
                    helper.setText(R.id.item_encounter_age, TimeUtils.getAgeByBirth(birthday).toString())

                    if (gender){
                        helper.setImageResource(R.id.item_encounter_sex, R.mipmap.sex_boy)
                    }else{
                        helper.setImageResource(R.id.item_encounter_sex, R.mipmap.sex_girl)
                    }

                    //会员等级
                    if (StaticIMeetCommon.isVip(level)){
                        // isVip is checked before isSenior, so a level matching both shows the VIP
                        // badge; resource 0 in the last branch blanks the badge for other levels.
                        helper.setImageResource(R.id.iv_level, R.mipmap.member_vip)
                    }else if (StaticIMeetCommon.isSenior(level)){
                        helper.setImageResource(R.id.iv_level, R.mipmap.member_senior)
                    }else{
                        helper.setImageResource(R.id.iv_level, 0)
                    }

                    // An empty or null signature falls back to the normal_autograph string, which
                    // is passed through Html.fromHtml just like a user's own text.
                    if (TextUtils.isEmpty(qianMing)) {
                        //内容
                        helper.setText(R.id.item_encounter_content, Html.fromHtml(mContext.getString(R.string.normal_autograph)))
                    } else {
                        //内容
                        helper.setText(R.id.item_encounter_content, Html.fromHtml(qianMing))
                    }
                    // The heart shows isLike as of this bind; the tap handler below only calls the
                    // listener, so the icon changes when the row is rebound.
                    if (isLike) {
                        helper.getView<ImageView>(R.id.item_encounter_collect).setImageResource(R.drawable.ic_favorite_ed)
                    } else {
                        helper.getView<ImageView>(R.id.item_encounter_collect).setImageResource(R.drawable.ic_favorite)

                    }
                    if (!TextUtils.isEmpty(displayHeader)) {
                        // errorPic and fallback both use normal_boy, so a failed load or a null
                        // URL shows the default avatar.
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                            mContext.applicationContext,
                            CommonImageConfigImpl
                                .builder()
                                .url(displayHeader)
                                .imageView(helper.getView<ImageView>(R.id.item_encounter_imageview))
                                .errorPic(R.mipmap.normal_boy)//异常占位图
                                .fallback(R.mipmap.normal_boy)
                                .build()
                        )
                    } else {
                        // Clears the avatar when there is no header, and drops a load still under
                        // way, so the previous user's picture is not left in a reused view.
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().clear(mContext.applicationContext,
                            CommonImageConfigImpl.builder().imageView(helper.getView(R.id.item_encounter_imageview)).build())
                        helper.getView<ImageView>(R.id.item_encounter_imageview).setImageResource(0)
                    }


                    //用户的国籍图标
                    if (!TextUtils.isEmpty(countryImg)) {
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                            mContext.applicationContext,
                            CommonImageConfigImpl
                                .builder()
                                .url(countryImg)
                                .imageView(helper.getView<ImageView>(R.id.iv_country))
                                .build()
                        )
                    } else {
                        // Same reset as the avatar, applied to the flag view: cancel any pending
                        // load for it, then blank it.
                        ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().clear(mContext.applicationContext,
                            CommonImageConfigImpl.builder().imageView(helper.getView(R.id.iv_country)).build())
                        helper.getView<ImageView>(R.id.iv_country).setImageResource(0)
                    }
                }

                // The lambda is replaced on each bind, so it always holds the item most recently
                // bound to this holder, and isLike is read at tap time.
                helper.getView<ImageView>(R.id.item_encounter_collect).setOnClickListener {
                    if (mOnCollectViewClickListener != null) {
                        // adapterPosition is read when tapped, so it reflects inserts or removals
                        // since binding; RecyclerView gives NO_POSITION (-1) while the position is
                        // unknown.
                        mOnCollectViewClickListener!!.onClick(helper, item!!.isLike, helper.adapterPosition)
                    }
                }

                //发起聊天
                helper.getView<ImageView>(R.id.iv_to_chat).setOnClickListener {
                    // Only the holder and current position are passed; a caller needing the user
                    // must take it from the data at that position.
                    if (mOnChatViewClickListener != null) {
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
        // Replaces any earlier listener; one collect listener is held at a time.
        this.mOnCollectViewClickListener = onCollectViewClickListener
    }

    /**
     * 设置发起聊天按钮的点击
     */
    fun setOnChatViewClickListener(onChatViewClickListener: OnChatClickListener) {
        this.mOnChatViewClickListener = onChatViewClickListener
    }

    /**
     * isChecked carries the item's isLike value at the moment of the tap; the adapter itself does
     * not toggle it.
     */
    interface OnCollectViewClickListener {
        fun onClick(helper: BaseViewHolder, isChecked: Boolean, position: Int)
    }

    interface OnChatClickListener {
        fun onClick(helper: BaseViewHolder, position: Int)
    }
}
