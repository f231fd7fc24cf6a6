package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.PayEntity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.mine.R
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_account.*

/**
 * 我的金币: the balance, an amount of R.array.accounts and a payment method of R.array.pays; the order
 * goes to the backend and its checkout page opens. The account records are a tap away.
 */
@Route(path = "/mine/MyAccountActivity")
class MyAccountActivity : IMeetBaseActivity<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_account

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.gold_coin)
        topbar.setTitleGravity(Gravity.LEFT)
        tv_gold.text = getString(R.string.my_gold, CacheUtil.getUser().gold)
        val amounts = StaticIMeetCommon.getAccount(this)
        val pays = StaticIMeetCommon.getPay(this)
        fill(rg_amount, amounts)
        fill(rg_pay, pays)
        tv_record.setOnClickListener { JumpUtils.navigation(this, "/mine/RecordActivity") }
        // The amount goes as the number of gold the item names ("100 gold" -> 100).
        btn_recharge.setOnClickListener {
            toPay(amounts[rg_amount.checkedRadioButtonId - 1].name.substringBefore(" "), pays[rg_pay.checkedRadioButtonId - 1].name.toLowerCase())
        }
    }

    /** One radio button per entry, the first one checked; a button's id is its entry's position + 1. */
    private fun fill(group: RadioGroup, entities: List<PayEntity>) {
        for (entity in entities) {
            val button = RadioButton(this)
            button.id = entity.id + 1
            button.text = entity.name
            group.addView(button)
        }
        group.check(1)
    }

    private fun toPay(gold: String, paymentMethod: String) {
        showLoading()
        HttpHelper.getInstance().payOrder(CacheUtil.getUser().name, gold, paymentMethod, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(bean: BaseResponse<String>) {
                hideLoading()
                if (bean.code == 1) {
                    ARouter.getInstance().build("/mine/WebActivity").withString("url", bean.obj).navigation()
                }
            }

            override fun onError(e: Exception) {
                hideLoading()
            }
        })
    }
}
