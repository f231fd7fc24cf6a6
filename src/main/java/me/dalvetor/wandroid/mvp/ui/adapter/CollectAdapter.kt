/*
 * Binds a list of user-info records into rows that show a name, a signature, a like state and an
 * avatar, and passes like taps to one listener held by the adapter. The constructor installs a
 * multi-type delegate and registers the row layout, and the base adapter then calls convert for
 * each row it binds. convert fills the views and attaches fresh click handlers on every bind, so a
 * recycled row always acts on its current item. The host registers the like listener through
 * setOnCollectViewClickListener, and until it does, like taps have no effect.
 */
package me.dalvetor.wandroid.mvp.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse
import com.dortavan.imeet.base.weight.CollectView
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.discover.R

class CollectAdapter(data: ArrayList<UserInfoResponse>?) : BaseQuickAdapter<UserInfoResponse, BaseViewHolder>(data) {

    /**
     * Stays null until a listener is registered; the like handler calls it with a safe call, so
     * taps are dropped while it is null.
     */
    private var mOnCollectViewClickListener: CollectAdapter.OnCollectViewClickListener? = null
    private val Article: Int = 1
    private val Project: Int = 2

    init {
        //建立重载-不同类型不同layout
        multiTypeDelegate = object : MultiTypeDelegate<UserInfoResponse>() {
            // Every entity maps to Article, so item_praise is the only layout in use and
            // convert's type check always passes.
            override fun getItemType(entity: UserInfoResponse): Int = Article
        }
        // Registers type 1 against the row layout; without this the delegate would have no layout
        // for the type its getItemType returns.
        multiTypeDelegate
                .registerItemType(Article, R.layout.item_praise)
    }

    override fun convert(helper: BaseViewHolder, item: UserInfoResponse?) {
        item?.let {
            if (helper.itemViewType == Article) {
                // The name is parsed as HTML, so any markup in it is rendered as styled text
                // rather than shown literally.
                helper.setText(R.id.item_encounter_title, Html.fromHtml(item.name))
                // A null or empty signature both fall back to the default signature string.
                if (TextUtils.isEmpty(item.qianMing)) {
                    helper.setText(R.id.item_encounter_content, mContext.getString(R.string.normal_autograph))
                } else {
                    helper.setText(R.id.item_encounter_content, item.qianMing)
                }
                val collectview = helper.getView<CollectView>(R.id.item_encounter_collect)
                // Set from the item on every bind so that a recycled row does not keep the
                // previous item's checked state.
                collectview.isChecked = item.isLike
                // The image loader comes from the app component, using the application context;
                // the error and fallback images are the same default avatar.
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

                // Opens the user's page with the name and avatar URL of the item captured at this
                // bind.
                helper.getView<View>(R.id.item_encounter_imageview).setOnClickListener {
                    StaticIMeetCommon.toUser(mContext, item.name, item.previewHeader)
                }
                /**
                 * 点赞
                 */
                helper.getView<CollectView>(R.id.item_encounter_collect).setOnCollectViewClickListener(object : CollectView.OnCollectViewClickListener {
                    override fun onClick(v: CollectView) {
                        // The position is read when the tap happens, not at bind time, so it
                        // reflects later moves; it can be RecyclerView.NO_POSITION while the row
                        // is being removed.
                        mOnCollectViewClickListener?.onClick(helper, v, helper.adapterPosition)
                    }
                })
            }
        }
    }

    fun setOnCollectViewClickListener(onCollectViewClickListener: CollectAdapter.OnCollectViewClickListener) {
        this.mOnCollectViewClickListener = onCollectViewClickListener
    }

    /**
     * The host implements this to react to like taps, and it receives the holder, the tapped view
     * and the current adapter position.
     */
    interface OnCollectViewClickListener {
        /**
         * 点赞
         */
        fun onClick(helper: BaseViewHolder, v: CollectView, position: Int)
    }
}
