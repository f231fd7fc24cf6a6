/*
 * Paged list of the member's gold spending records. It inflates the shared fragment_mine_list
 * layout and, once the view exists, builds a PagedList from that view, a record adapter, and a
 * loader that calls consumptionDetailDataList for each requested page. The first load starts with
 * reload.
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
import com.dortavan.imeet.base.mvp.model.entity.ConsumeRecordResponse
import com.dortavan.imeet.mine.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter

/**
 * 消费记录: what the member spent gold on, newest first.
 */
class ConsumeRecordFragment : IMeetBaseFragment<IPresenter>() {
    /**
     * Assigned in initData, which needs the fragment's view, so it must not be read before then.
     */
    private lateinit var list: PagedList<ConsumeRecordResponse>

    companion object {
        fun newInstance() = ConsumeRecordFragment()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // requireView throws if called before the view is created, which is why the list is built
        // in initData and not in a constructor or initializer.
        list = PagedList(requireView(), object : BaseQuickAdapter<ConsumeRecordResponse, BaseViewHolder>(R.layout.item_record) {
            override fun convert(helper: BaseViewHolder, item: ConsumeRecordResponse) {
                // The title joins the consumption type and content with a dot, for example "Gift ·
                // Rose".
                helper.setText(R.id.tv_record_title, item.consumptionType + " · " + item.content)
                helper.setText(R.id.tv_record_time, item.dateTime)
                // Spending is shown as a negative amount. A gold value of 12 becomes the string
                // "-12", which fills the record_gold format.
                helper.setText(R.id.tv_record_amount, getString(R.string.record_gold, "-" + item.gold.toLong()))
            }
        }) { page, callBack -> HttpHelper.getInstance().consumptionDetailDataList(page, callBack) }
        list.reload()
    }

}
