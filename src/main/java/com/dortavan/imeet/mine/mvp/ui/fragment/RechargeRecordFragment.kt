/*
 * Shows the member's recharge orders as one PagedList over fragment_mine_list, with each row built
 * from item_record and fetched page by page through rechargeDetailDataList.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.entity.RechargeRecordResponse
import com.dortavan.imeet.mine.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter

/**
 * 充值记录: the member's orders with their amount, method and whether they were paid.
 */
class RechargeRecordFragment : IMeetBaseFragment<IPresenter>() {
    private lateinit var list: PagedList<RechargeRecordResponse>

    companion object {
        fun newInstance() = RechargeRecordFragment()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    /**
     * No Dagger component and no external data are used, so both hooks stay empty.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // requireView() needs initView's layout, which holds the swiperecyclerview that PagedList
        // looks up.
        list = PagedList(requireView(), object : BaseQuickAdapter<RechargeRecordResponse, BaseViewHolder>(R.layout.item_record) {
            override fun convert(helper: BaseViewHolder, item: RechargeRecordResponse) {
                // Method and USD amount share the title line; for example, method X with uSD 20
                // reads "X · $20".
                helper.setText(R.id.tv_record_title, item.paymentMethod + " · $" + item.uSD)
                helper.setText(R.id.tv_record_time, item.dateTime)
                // Only state 1 reads as paid; any other value, including 0, shows the unpaid text.
                helper.setText(R.id.tv_record_amount, getString(if (item.state == 1) R.string.record_paid else R.string.record_unpaid))
            }
        }) { page, callBack -> HttpHelper.getInstance().rechargeDetailDataList(page, callBack) }
        // Without this first reload nothing is requested; later pages come from the footer.
        list.reload()
    }

}
