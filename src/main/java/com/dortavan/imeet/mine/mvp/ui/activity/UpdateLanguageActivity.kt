/*
 * Lets the member change their language. It builds a single-choice list from
 * StaticIMeetCommon.getSetLanguage, using the member's cached language. A tap sends that entry's
 * value to the backend. Only after a success code does the screen store it in CacheUtil, apply the
 * matching locale through LanguageUtils, and close.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.LanguageEntity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.LanguageUtils
import com.dortavan.imeet.mine.R
import kotlinx.android.synthetic.main.activity_update_language.*

/**
 * 修改语言：the member's language (checked, at the top) and the others; the chosen one is sent, cached and
 * made the app's locale.
 */
@Route(path = "/mine/UpdateLanguageActivity")
class UpdateLanguageActivity : IMeetBaseActivity<IPresenter>() {
    // Assigned at the start of initData, before the adapter and click listener read it by
    // position.
    lateinit var languages: MutableList<LanguageEntity>

    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_update_language
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The cached language is passed in so the returned entries carry the checked flag used
        // just below.
        languages = StaticIMeetCommon.getSetLanguage(mContext, CacheUtil.getUser().language)
        lv_update_language.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Rows show each entry's name. The click handler sends its value, so what is shown and
        // what is sent can differ.
        lv_update_language.adapter = ArrayAdapter(mContext, android.R.layout.simple_list_item_single_choice, languages.map { it.name })
        // Checks the first entry whose checked flag is set.
        lv_update_language.setItemChecked(languages.indexOfFirst { it.checked }, true)
        lv_update_language.setOnItemClickListener { _, _, position, _ -> updateLanguage(languages[position].value) }
        initTopBar()
    }

    //更新语言
    fun updateLanguage(language: String) {
        // A failure code and a network error both show operation_failed and leave the language
        // unchanged everywhere.
        HttpHelper.getInstance().updateLanguage(language, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1) {
                    showMessage(getString(R.string.operation_failed))
                } else {
                    // The cache is written first, then the locale is built from the same language
                    // string and applied, and only then is the screen finished.
                    CacheUtil.updateUserLanguage(language)
                    LanguageUtils.applyLanguageInAppOnCreate(StaticIMeetCommon.getCurrentLanguageLocale(mContext, language))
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
        topbar.setTitle(R.string.set_language)
        topbar.setTitleGravity(Gravity.LEFT)
    }
}
