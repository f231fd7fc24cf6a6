/*
 * Binds each LikeResponse to an item_visitors row, choosing a fallback field whenever the
 * preferred one is empty. It shows or hides a delete icon according to isDelete and passes delete
 * taps to the listener set through setOnDeleteViewClickListener. Tapping the avatar opens that
 * user through StaticIMeetCommon.toUser.
 */
package com.dortavan.imeet.mine.mvp.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.entity.LikeResponse
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R

/**
 * ================================================
 * Description: 我的访客
 *
 *
 * ================================================
 */
class VisitorsAdapter(data: ArrayList<LikeResponse>?) : BaseQuickAdapter<LikeResponse, BaseViewHolder>(R.layout.item_visitors, data) {

    /**
     * Read on every bind, so a change shows only on rows that are bound again afterwards.
     */
    var isDelete: Boolean= true
    /**
     * Stays null until setOnDeleteViewClickListener is called; it must be set before any delete
     * icon is tapped, because the click uses !!.
     */
    private var mOnDeleteClickListener: OnDeleteClickListener? = null
    /**
     * Gets the tapped row's holder and its adapter position at the moment of the click.
     */
    interface OnDeleteClickListener{
        fun onClick(helper: BaseViewHolder, position: Int)
    }
    fun setOnDeleteViewClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener
    }
    override fun convert(helper: BaseViewHolder?, item: LikeResponse?) {
        if(helper!=null && item!=null) {
            // For example, an addTime of "" with a dateTime of "10:20" shows "10:20"; a non-empty
            // addTime always wins.
            if (TextUtils.isEmpty(item.addTime)) {
                helper.setText(R.id.tv_time, item.dateTime)
            } else {
                helper.setText(R.id.tv_time, item.addTime)
            }
            // The title uses name and falls back to visitor when name is empty.
            if (TextUtils.isEmpty(item.name)) {
                helper.setText(R.id.item_visitors_title, item.visitor)
            } else {
                helper.setText(R.id.item_visitors_title, item.name)
            }
            // An empty signature shows the normal_autograph string instead.
            if (TextUtils.isEmpty(item.qianMing)) {
                helper.setText(R.id.item_visitors_content, mContext.getString(R.string.normal_autograph))
            } else {
                helper.setText(R.id.item_visitors_content, item.qianMing)
            }
            // An empty previewHeader takes the default-avatar branch; a failed load shows
            // normal_boy.
            if (!TextUtils.isEmpty(item.previewHeader)) {
                val imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
                imageLoader.loadImage(mContext.applicationContext,
                        CommonImageConfigImpl.builder().url(item.previewHeader).imageView(helper.getView(R.id.item_visitors_imageview)).errorPic(R.mipmap.normal_boy).fallback(R.mipmap.normal_boy).build())
            } else {
                // A reused row drops the previous visitor's load and shows the default avatar.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().clear(mContext.applicationContext,
                        CommonImageConfigImpl.builder().imageView(helper.getView(R.id.item_visitors_imageview)).build())
                helper.setImageResource(R.id.item_visitors_imageview, R.mipmap.normal_boy)
            }
            if (isDelete) {
                helper.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.iv_delete).visibility = View.GONE
            }
            // The click reads adapterPosition when the tap happens, not when the row is bound, so
            // the position stays correct after items shift. RecyclerView reports NO_POSITION (-1)
            // while a row is being removed.
            helper.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                mOnDeleteClickListener!!.onClick(helper, helper.adapterPosition)
            }
            // Uses the same name-or-visitor choice as the title and passes previewHeader along
            // with it.
            helper.getView<ImageView>(R.id.item_visitors_imageview).setOnClickListener {
                if (TextUtils.isEmpty(item.name)) {
                    StaticIMeetCommon.toUser(mContext, item.visitor, item.previewHeader)
                    helper.setText(R.id.item_visitors_title, item.visitor)
                } else {
                    StaticIMeetCommon.toUser(mContext, item.name, item.previewHeader)
                }
            }
        }
    }
}
