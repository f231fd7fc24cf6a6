/*
 * Report screen for the member named by the "name" extra. It loads the report reasons from the
 * backend into a checkable single-selection list. Each reason keeps its own checked flag, which
 * the click listener rewrites and convert draws. The report button finds the checked reason and
 * sends its id together with the reported name. Success shows report_success and closes the
 * screen. A failure code or network error shows a message and leaves the screen open.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.ReportResponse
import com.dortavan.imeet.mine.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_report.*

/**
 * 举报: the member named by the "name" extra is reported for the reason chosen from the backend's list.
 */
@Route(path = "/mine/ReportActivity")
class ReportActivity : IMeetBaseActivity<IPresenter>() {

    // The ARouter syringe fills this from the intent. It stays "" when no name was passed.
    @Autowired(name = "name")
    @JvmField
    var name: String = ""

    // Reuses the item_choice row. Each row shows a reason's content and reflects its checked flag,
    // which is set again on every bind because rows are recycled.
    private val adapter = object : BaseQuickAdapter<ReportResponse, BaseViewHolder>(R.layout.item_choice) {
        override fun convert(helper: BaseViewHolder, item: ReportResponse) {
            val row = helper.getView<CheckedTextView>(R.id.tv_choice)
            row.text = item.content
            row.isChecked = item.checked
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_report

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.report)
        topbar.setTitleGravity(Gravity.LEFT)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, item -> item.checked = i == position }
            adapter.notifyDataSetChanged()
        }
        btn_report.setOnClickListener {
            val reason = adapter.data.firstOrNull { it.checked }
            // Unlike the translation list, no reason is pre-checked. Pressing report before
            // choosing one shows report_choose and sends nothing.
            if (reason == null) showMessage(getString(R.string.report_choose)) else toReport(reason.id.toString())
        }
        HttpHelper.getInstance().getJuBaoList(object : HttpCallBack<BaseResponse<BasePagerResponse<List<ReportResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<ReportResponse>>>) {
                // Any code other than 1 leaves the list empty and shows nothing.
                if (response.code == 1) adapter.setNewData(response.obj.list)
            }

            override fun onError(e: Exception) {
                showMessage(getString(R.string.request_fail))
            }
        })
    }

    // The reason id is sent as a string together with name, the member being reported.
    private fun toReport(itemId: String) {
        showLoading()
        HttpHelper.getInstance().toReport(itemId, name, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(bean: BaseResponse<String>) {
                hideLoading()
                // Code 1 shows report_success and finishes the screen. Any other code shows
                // operation_failed and keeps it open so the member can try again.
                if (bean.code == 1) {
                    showMessage(getString(R.string.report_success))
                    killMyself()
                } else {
                    showMessage(getString(R.string.operation_failed))
                }
            }

            override fun onError(e: Exception) {
                hideLoading()
                showMessage(getString(R.string.request_fail))
            }
        })
    }
}
