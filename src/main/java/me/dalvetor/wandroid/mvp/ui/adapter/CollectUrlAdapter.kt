/*
 * Binds comment records into one fixed row layout that shows the author, a relative publish time,
 * the comment text, an avatar, and either a delete icon or a reply label. convert runs for each
 * bound row and picks delete or reply by comparing the cached current user's name with the
 * comment's author. It also attaches fresh click handlers on every bind. Delete taps go to a
 * listener set through setOnDeleteViewClickListener, and that listener must be in place before a
 * user can tap delete.
 */
package me.dalvetor.wandroid.mvp.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.utils.TextLinkifyUtils
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.base.weight.CollectView
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.discover.R

import me.dalvetor.wandroid.mvp.model.entity.CommentResponse

/**
 * The single layout is passed to the base constructor, so every row uses it and no type delegate
 * is needed.
 */
class CollectUrlAdapter(data: ArrayList<CommentResponse>?) : BaseQuickAdapter<CommentResponse, BaseViewHolder>(R.layout.item_collecturl,data) {

    private var mOnDeleteClickListener: CollectUrlAdapter.OnDeleteClickListener? = null
    private var mOnCollectViewClickListener: CollectUrlAdapter.OnCollectViewClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CommentResponse?) {
        item?.let {
            helper.setText(R.id.item_encounter_title, Html.fromHtml(item.member))
            // timeStamp is multiplied by 1000 before formatting, for example 1700 becomes 1700000,
            // so the stored value is in units a thousand times coarser than those the formatter
            // receives.
            helper.setText(R.id.txt_publish_time, TimeUtils.getFriendlyTimeSpanByNow(mContext,item.timeStamp*1000))
            // When pid is null or empty the content is shown as is; otherwise it is prefixed with
            // reply_user formatted with pid. Both paths use the same helper, so only the leading
            // text differs.
            if(TextUtils.isEmpty(item.pid)){
                TextLinkifyUtils.setAllLinkifyTextContent(helper.getView<TextView>(R.id.item_encounter_content), item.content)
            }else{
                TextLinkifyUtils.setAllLinkifyTextContent(helper.getView<TextView>(R.id.item_encounter_content),mContext.getString(R.string.reply_user,item.pid) + item.content)
            }
            // Comments whose author matches the cached user's name show delete and hide reply, and
            // all other comments do the reverse. Both branches set both views because a recycled
            // row may still carry the other state.
            if(CacheUtil.getUser().name == item.member){
                helper.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.txt_reply).visibility = View.GONE
            }else{
                helper.getView<ImageView>(R.id.iv_delete).visibility = View.GONE
                helper.getView<TextView>(R.id.txt_reply).visibility = View.VISIBLE
            }
            ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                    mContext.applicationContext,
                    CommonImageConfigImpl
                            .builder()
                            .url(item.previewHeader)
                            .imageView(helper.getView(R.id.item_encounter_imageview))
                            .errorPic(R.mipmap.normal_boy)
                            .fallback(R.mipmap.normal_boy)
                            .build()
            )
            // Opens the author's page with the name and avatar URL of this bound item.
            helper.getView<ImageView>(R.id.item_encounter_imageview).setOnClickListener {
                StaticIMeetCommon.toUser(mContext,item.member,item.previewHeader)
            }
            helper.getView<ImageView>(R.id.iv_delete).setOnClickListener({
                // Throws NullPointerException when no delete listener is registered; otherwise it
                // passes the holder and the adapter position read at tap time.
                if(mOnDeleteClickListener==null) throw NullPointerException() else mOnDeleteClickListener?.onClick(helper,helper.adapterPosition)
            })
        }
    }

    fun setOnDeleteViewClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener
    }

    fun setOnCollectViewClickListener(onCollectViewClickListener: CollectUrlAdapter.OnCollectViewClickListener) {
        this.mOnCollectViewClickListener = onCollectViewClickListener
    }

    /**
     * The host implements this to handle delete taps, receiving the holder and the row's current
     * adapter position.
     */
    interface OnDeleteClickListener {
        /**
         * 删除
         */
        fun onClick(helper: BaseViewHolder, position: Int)
    }

    interface OnCollectViewClickListener {
        /**
         * 点赞
         */
        fun onClick(helper: BaseViewHolder, v: CollectView, position: Int)
    }
}
