/*
 * Fills the item_card layout for each UserInfoResponse in BaseQuickAdapter's convert, showing
 * name, age, level text, avatar and country flag. Avatar and flag are loaded by URL through the
 * app's image loader, and each is blanked when its URL is empty, so a recycled card does not show
 * a previous user's pictures.
 */
package com.dortavan.imeet.encounter.mvp.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.base.weight.CollectView
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.encounter.R

class CardAdapter constructor(data: ArrayList<UserInfoResponse>?) : BaseQuickAdapter<UserInfoResponse, BaseViewHolder>(R.layout.item_card, data) {

    private var mOnCollectViewClickListener: OnCollectViewClickListener? = null

    override fun convert(helper: BaseViewHolder, item: UserInfoResponse?) {
        item?.run {
            // The name is rendered as HTML, so markup in it is interpreted.
            helper.setText(R.id.tv_name, Html.fromHtml(this.name))
            // tv_gender receives the age computed from birthday.
            helper.setText(R.id.tv_gender, TimeUtils.getAgeByBirth(birthday).toString())
            // Level is shown as text from StaticIMeetCommon.getLevel instead of the badge icons
            // used in the other adapters.
            helper.setText(R.id.tv_level, StaticIMeetCommon.getLevel(mContext,level))


            if (!TextUtils.isEmpty(this.displayHeader)) {
                // A failed load or a null URL falls back to normal_boy.
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext.applicationContext,
                    CommonImageConfigImpl
                        .builder()
                        .url(this.displayHeader)
                        .imageView(helper.getView<ImageView>(R.id.iv_avatar))
                        .errorPic(R.mipmap.normal_boy)//异常占位图
                        .fallback(R.mipmap.normal_boy)
                        .build())
            } else {
                // Resource 0 blanks the avatar so a reused card does not keep the previous
                // picture.
                helper.getView<ImageView>(R.id.iv_avatar).setImageResource(0)
            }

            //用户的国籍图标
            if (!TextUtils.isEmpty(this.countryImg)) {
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext.applicationContext,
                    CommonImageConfigImpl
                        .builder()
                        .url(this.countryImg)
                        .imageView(helper.getView<ImageView>(R.id.iv_country))
                        .build())
            } else {
                helper.getView<ImageView>(R.id.iv_country).setImageResource(0)
            }
        }

    }

    /**
     * 设置按钮的点击
     */
    fun setOnCollectViewClickListener(onCollectViewClickListener: OnCollectViewClickListener) {
        mOnCollectViewClickListener = onCollectViewClickListener
    }

    /**
     * The callback receives the CollectView itself, where the other adapters' collect listeners
     * receive a Boolean.
     */
    interface OnCollectViewClickListener {
        fun onClick(helper: BaseViewHolder, v: CollectView, position: Int)
    }
}
