/*
 * Binds user records into discover list rows, choosing a row type per record from whether it has a
 * display header image. Article rows show name, constellation, age, like state and a header image
 * loaded through the app's image loader. Their like and chat buttons report clicks to one
 * registered OnCollectViewClickListener. The listener is optional and can be set at any time,
 * since it is read when a click happens rather than when a row is bound.
 */
package com.dortavan.imeet.discover.mvp.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.discover.R

/**
 * Rows with a non-empty displayHeader use type Article, and all others use Project. Both inflate
 * item_discover, but only Article rows get data bound.
 */
class ArticleAdapter : BaseQuickAdapter<UserInfoResponse, BaseViewHolder> {


    private var mOnCollectViewClickListener: OnCollectViewClickListener? = null
    /**
     * View type ids returned by the type delegate and compared against helper.itemViewType in
     * convert.
     */
    private val Article = 1
    private val Project = 2
    private var clickable = true
    private var showTag = false

    constructor(data: List<UserInfoResponse>?) : super(data) {
        multiTypeDelegate = object : MultiTypeDelegate<UserInfoResponse>() {
            override fun getItemType(entity: UserInfoResponse): Int {
                // TextUtils.isEmpty treats null as empty too, so a record with a null
                // displayHeader becomes a Project row.
                return if (!TextUtils.isEmpty(entity.displayHeader)) {
                    Article
                } else Project
            }
        }
        multiTypeDelegate
                .registerItemType(Article, R.layout.item_discover)
                .registerItemType(Project, R.layout.item_discover)
    }

    /**
     * Each secondary constructor delegates to the primary one, so the type delegate is registered
     * before the flags are stored.
     */
    constructor(data: List<UserInfoResponse>?, mShowTag: Boolean) : this(data) {
        showTag = mShowTag
    }

    constructor(data: List<UserInfoResponse>?, mShowTag: Boolean, clickable: Boolean) : this(data) {
        showTag = mShowTag
        this.clickable = clickable
    }


    override fun convert(helper: BaseViewHolder, item: UserInfoResponse?) {
        if (helper.itemViewType == Article) {
            if (item != null) {
                // The name is parsed as HTML and used for both the title and the content text.
                helper.setText(R.id.item_discover_title, Html.fromHtml(item.name))
                helper.setText(R.id.item_discover_constellation, TimeUtils.date2Constellation(mContext, item.birthday))
                helper.setText(R.id.item_discover_age, TimeUtils.getAgeByBirth(item.birthday).toString())
                helper.setText(R.id.item_discover_content, Html.fromHtml(item.name))
                // isLike picks the filled or outline favorite icon; the icon is set in both
                // branches because row views are recycled.
                if (item.isLike) {
                    helper.getView<ImageView>(R.id.item_discover_collect).setImageResource(R.drawable.ic_favorite_ed)
                } else {
                    helper.getView<ImageView>(R.id.item_discover_collect).setImageResource(R.drawable.ic_favorite)
                }
                val imageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                // A missing or failing header URL shows the normal_boy placeholder.
                imageLoader.loadImage(mContext.applicationContext, CommonImageConfigImpl.builder()
                        .url(item.displayHeader)
                        .imageView(helper.getView(R.id.item_discover_imageview))
                        .errorPic(R.mipmap.normal_boy)
                        .fallback(R.mipmap.normal_boy)
                        .build())
            }
            // adapterPosition is read at click time, so it reflects the row's current place even
            // after items shift; with no listener set the click does nothing.
            helper.getView<View>(R.id.item_discover_collect).setOnClickListener {
                if (mOnCollectViewClickListener != null) {
                    mOnCollectViewClickListener!!.onClick(helper, it, helper.adapterPosition)
                }
            }
            helper.getView<View>(R.id.iv_to_chat).setOnClickListener {
                if (mOnCollectViewClickListener != null) {
                    mOnCollectViewClickListener!!.onChatClick(helper, it, helper.adapterPosition)
                }
            }
        } else if (helper.itemViewType == Project) {

        }
    }


    fun setOnCollectViewClickListener(onCollectViewClickListener: OnCollectViewClickListener) {
        mOnCollectViewClickListener = onCollectViewClickListener
    }

    interface OnCollectViewClickListener {
        fun onClick(helper: BaseViewHolder, v: View, position: Int)
        fun onChatClick(helper: BaseViewHolder, v: View, position: Int)
    }

}
