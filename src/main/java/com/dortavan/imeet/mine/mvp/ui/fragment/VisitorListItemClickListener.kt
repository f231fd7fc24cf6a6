package com.dortavan.imeet.mine.mvp.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Holds no state, so one shared instance can serve any number of adapters.
 */
object VisitorListItemClickListener : BaseQuickAdapter.OnItemClickListener {
    // Item clicks in the visitor list trigger no action.
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
    }
}
