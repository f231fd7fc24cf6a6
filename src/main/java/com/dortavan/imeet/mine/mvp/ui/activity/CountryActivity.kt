/*
 * Lets the member pick a country from a single-choice list loaded from the backend, with the
 * member's cached country pre-checked. Tapping a row sends that country's content to the backend.
 * Only after a success code is it written to CacheUtil and the screen closed. The countries field
 * links the two steps: it holds the downloaded list, and the click listener indexes into it by row
 * position.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.CountryEntity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.mine.R
import kotlinx.android.synthetic.main.activity_country.*

/**
 * 选择国家：the chosen country is sent and cached; UserEditActivity shows it again in onResume.
 */
@Route(path = "/mine/CountryActivity")
class CountryActivity : IMeetBaseActivity<IPresenter>() {
    // Starts empty and is replaced when the list arrives. The adapter is built from this same
    // list, so row positions match its indices.
    var countries: List<CountryEntity> = ArrayList()

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_country
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        lv_country.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The listener is attached before the list loads. This is harmless because there are no
        // rows to tap until the adapter is set in onSuccess.
        lv_country.setOnItemClickListener { _, _, position, _ -> updateCountry(countries[position].content) }
        HttpHelper.getInstance().getCountryList(object : HttpCallBack<BaseResponse<BasePagerResponse<List<CountryEntity>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<CountryEntity>>>) {
                if (response.code == 1) {
                    // The !! operator throws if a success response carries no obj.
                    countries = response.obj!!.list
                    // Rows show only each entity's content. That same content string is what
                    // updateCountry sends and what the cached country is compared against.
                    lv_country.adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_single_choice, countries.map { it.content })
                    // the member's current country is shown checked
                    lv_country.setItemChecked(countries.indexOfFirst { it.content == CacheUtil.getUser().country }, true)
                }
            }

            override fun onError(e: Exception) {
            }
        })
        initTopBar()
    }

    //更新国家
    fun updateCountry(country: String) {
        // Each tap sends a request at once, with no loading indicator. A failure code and a
        // network error show the same operation_failed text and keep the screen open.
        HttpHelper.getInstance().updateCountry(country, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1) {
                    showMessage(getString(R.string.operation_failed))
                } else {
                    // The cache is updated only after the backend accepts the change, so the
                    // cached country does not change when the update fails.
                    CacheUtil.updateCountry(country)
                    killMyself()
                }
            }

            override fun onError(e: Exception) {
                showMessage(getString(R.string.operation_failed))
            }
        })
    }

    private fun initTopBar() {
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.set_state)
        topbar.setTitleGravity(Gravity.LEFT)
    }
}
