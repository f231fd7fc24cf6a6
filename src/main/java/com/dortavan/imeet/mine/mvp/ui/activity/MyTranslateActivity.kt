/*
 * Lists the translation packages fetched from the backend, each row checkable, with the first one
 * pre-checked. The checked flags stored on the TranslateResponse items are the only record of the
 * selection. The click listener rewrites them, convert reads them, and the buy button looks for
 * the checked one. Buying sends the package id with the member's name. On success the screen shows
 * the new character count and posts EVENT_UPDATE_USER. A code of 0 opens the recharge-gold dialog
 * instead.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.TranslateResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.dortavan.imeet.mine.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_translate.*

/**
 * 翻译包: the packages with their price; the chosen one is bought with gold for the member. Without
 * enough gold the recharge dialog leads to the gold account.
 */
@Route(path = "/mine/MyTranslateActivity")
class MyTranslateActivity : IMeetBaseActivity<IPresenter>() {

    // A row reads as name, a dot, display, then the price. For example, name "Basic", display
    // "10k" and price 5 give "Basic · 10k  $5".
    private val adapter = object : BaseQuickAdapter<TranslateResponse, BaseViewHolder>(R.layout.item_choice) {
        override fun convert(helper: BaseViewHolder, item: TranslateResponse) {
            val row = helper.getView<CheckedTextView>(R.id.tv_choice)
            row.text = item.name + " · " + item.display + "  $" + item.price
            // The checked state is set on every bind, because recycled rows keep the state of the
            // item they last showed.
            row.isChecked = item.checked
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_translate

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.translate_package)
        topbar.setTitleGravity(Gravity.LEFT)
        tv_chars.text = getString(R.string.translate_left, CacheUtil.getUser().characterCount)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, item -> item.checked = i == position }
            adapter.notifyDataSetChanged()
        }
        // Tapping buy with no checked package does nothing. That happens only while the list is
        // empty, because loading pre-checks the first entry.
        btn_buy.setOnClickListener { adapter.data.firstOrNull { it.checked }?.let { toBuy(it.id) } }
        HttpHelper.getInstance().getTransList(object : HttpCallBack<BaseResponse<BasePagerResponse<List<TranslateResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<TranslateResponse>>>) {
                if (response.code == 1) {
                    // The first package is pre-checked before the list is handed to the adapter,
                    // so buy works without a tap. An empty list leaves nothing checked.
                    response.obj.list.firstOrNull()?.checked = true
                    adapter.setNewData(response.obj.list)
                }
            }

            override fun onError(e: Exception) {
                showMessage(getString(R.string.request_fail))
            }
        })
    }

    // Shows loading for the whole request. Both callbacks hide it before doing anything else.
    private fun toBuy(itemId: String) {
        showLoading()
        HttpHelper.getInstance().buyTransBag(itemId, CacheUtil.getUser().name, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(bean: BaseResponse<String>) {
                hideLoading()
                // Code 1 takes bean.obj as the characters now left. It shows that value, posts
                // EVENT_UPDATE_USER so other screens reload the member, and shows buy_success.
                // Code 0 is the not-enough-gold case. Any other code only hides the loading
                // indicator.
                when (bean.code) {
                    1 -> {
                        tv_chars.text = getString(R.string.translate_left, bean.obj)
                        BaseEvent().post(EventConstant.EVENT_UPDATE_USER)
                        showMessage(getString(R.string.buy_success))
                    }
                    0 -> DialogHelper.getInstance().showRechargeGold(mContext, object : OnCusOkListener {
                        override fun onOk() {
                            // Pressing OK in the recharge dialog opens the gold account screen.
                            // This screen stays open underneath.
                            JumpUtils.navigation(mContext, "/mine/MyAccountActivity", true)
                        }
                    })
                }
            }

            // A network error only hides the loading indicator and shows no message.
            override fun onError(e: Exception) {
                hideLoading()
            }
        })
    }
}
