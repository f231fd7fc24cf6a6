/*
 * Shows the cached user's profile fields (height, weight, marriage status, birthday, country,
 * signature) as list rows and lets each one be edited. Tapping a row opens a picker from
 * DateSelectHelper, a bottom input dialog, or the country screen. The chosen value goes to a
 * matching update method, which sends it through HttpHelper. Only when the response code is 1 is
 * the value written to CacheUtil, and the row is then refreshed by reading the cached user back,
 * so rows show what the cache holds rather than the raw input. Any other code or an error shows
 * one generic failure message.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.helper.DateSelectHelper
import com.dortavan.imeet.base.helper.OnCusTimeSelectListener
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.mine.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import kotlinx.android.synthetic.main.activity_user_edit.*

/**
 * 用户修改
 */
@Route(path = "/mine/UserEditActivity")
class UserEditActivity: IMeetBaseActivity<IPresenter>(){
    // Sets the theme flag before returning the layout id that the base activity inflates for this
    // screen.
    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_user_edit
    }

    // Left empty because nothing is injected here; every update calls HttpHelper directly instead
    // of going through a presenter.
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    // Calls super first, then fills each row from CacheUtil.getUser() and attaches its click
    // handler, and finally builds the top bar. A null birthday or one shorter than ten characters
    // makes this throw while the screen opens.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        list_item_height.text =  getString(R.string.edit_height)
        list_item_height.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        // The stored stature is a plain number; StaticIMeetCommon.getHeight turns it into the
        // display text, and updateHeight reuses the same call after a save.
        list_item_height.detailText = StaticIMeetCommon.getHeight(mContext, CacheUtil.getUser().stature)
        list_item_height.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                DateSelectHelper.getInstance().showHeightSelect(this@UserEditActivity, object :OnCusTimeSelectListener{
                    override fun onTimeSelect(time: String?) {
                        //去掉末尾两位单位  只保留数字
                        val substring = time!!.substring(0, time.length - 2)
                        updateHeight(substring.toInt())
                    }

                })
            }

        })

        list_item_weight.text =  getString(R.string.edit_weight)
        list_item_weight.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        list_item_weight.detailText =  StaticIMeetCommon.getWeight(mContext, CacheUtil.getUser().weight)
        list_item_weight.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                DateSelectHelper.getInstance().showWeightSelect(this@UserEditActivity, object :OnCusTimeSelectListener{
                    override fun onTimeSelect(time: String?) {
                        //去掉末尾两位单位  只保留数字
                        val substring = time!!.substring(0, time.length - 2)
                        updateWeight(substring.toInt())
                    }

                })
            }

        })

        list_item_marriage.text =  getString(R.string.edit_marriage)
        list_item_marriage.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        // Marriage status is read from the cached user's appearance field, and updateMarriage
        // refreshes the row from that same field.
        list_item_marriage.detailText =  StaticIMeetCommon.getMarriage(mContext,CacheUtil.getUser().appearance)
        list_item_marriage.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                DateSelectHelper.getInstance().showMarriageSelect(this@UserEditActivity, object :OnCusTimeSelectListener{
                    override fun onTimeSelect(time: String?) {
                        // The picked label is mapped back to its numeric id before sending. A null
                        // label becomes the string "null" through toString rather than throwing.
                        updateMarriage(StaticIMeetCommon.getMarriageId(mContext, time.toString()))
                    }

                })
            }

        })

        list_item_birthday.text = getString(R.string.set_birthday_settings)
        list_item_birthday.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)

        // Keeps only the first ten characters of the stored birthday, e.g. "1990-05-12 08:00:00"
        // shows as "1990-05-12".
        list_item_birthday.detailText = CacheUtil.getUser().birthday!!.substring(0, 10)
        list_item_birthday.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                DateSelectHelper.getInstance().showBirthdaySelect(this@UserEditActivity, object :OnCusTimeSelectListener{
                    override fun onTimeSelect(time: String?) {
                        updateBirthday(time!!)
                    }

                })
            }
        })

        list_item_state.text = getString(R.string.set_state)
        list_item_state.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        list_item_state.detailText = CacheUtil.getUser().country
        list_item_state.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                // Country is edited on another screen, so this handler only navigates there, and
                // onResume picks up the new value on return.
                JumpUtils.navigation(this@UserEditActivity, "/mine/CountryActivity",true)
            }

        })


        list_item_autograph.text = getString(R.string.set_autograph)
        list_item_autograph.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        list_item_autograph.detailText = CacheUtil.getUser().qianMing
        list_item_autograph.setOnClickListener(object :(View.OnClickListener){
            override fun onClick(v: View?) {
                NiceDialog.init()
                        .setLayoutId(R.layout.commit_layout)
                        .setConvertListener(object: ViewConvertListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                                // The same EditText is captured by both the keyboard runnable and
                                // the send button below.
                                val editText = holder.getView<EditText>(R.id.edit_input)
                                //显示键盘
                                editText.post(object :Runnable{
                                    override fun run() {
                                        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                        inputManager.showSoftInput(editText, 0)
                                    }

                                })
                                holder.getView<TextView>(R.id.tv_send).setOnClickListener(object :(View.OnClickListener){
                                    override fun onClick(v: View?) {
                                       // Sends the text exactly as typed, including an empty
                                       // string. The dialog closes right away, before the request
                                       // finishes, so failures only appear as a message.
                                       updateAutograph(editText.text.toString())
                                        dialog.dismiss()
                                    }

                                })
                              }
                        }).setGravity(Gravity.BOTTOM)
                        .show(supportFragmentManager)
            }

        })

        // Runs last so the rows are set up before the title and back button.
        initTopBar()
    }

    // Re-reads the country on every return to this screen, because the country screen changes the
    // cache and not this row.
    override fun onResume() {
        super.onResume()
        list_item_state.detailText = CacheUtil.getUser().country
    }

    //更新生日
    fun updateBirthday(birthday: String){
        // A code of 1 means success. Only then does the cache change; failures leave the cache and
        // the row as they were.
        HttpHelper.getInstance().updateBirthday(birthday, object :HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
               if (response.code != 1){
                   showMessage( getString(R.string.operation_failed))
               }else{
                   CacheUtil.updateUserBirthday(birthday)
                   // Reads the birthday back from the cache with the same ten-character cut used
                   // in initData, so the row shows the cached format rather than the picker
                   // string.
                   list_item_birthday.detailText = CacheUtil.getUser().birthday!!.substring(0, 10)
               }
            }

            override fun onError(e: Exception) {
                showMessage( getString(R.string.operation_failed))
            }


        })
    }

    //更新身高
    fun updateHeight(height: Int){
        // Follows the same pattern as updateBirthday: send the value, cache it only on code 1, and
        // refresh the row from the cache.
        HttpHelper.getInstance().updateHeight(height, object :HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1){
                    showMessage( getString(R.string.operation_failed))
                }else{
                    CacheUtil.updateUserHeight(height)
                    // Formats from the cached stature, so the row matches what initData would show
                    // on a fresh open.
                    list_item_height.detailText =  StaticIMeetCommon.getHeight(mContext, CacheUtil.getUser().stature)
                }
            }

            override fun onError(e: Exception) {
                showMessage( getString(R.string.operation_failed))
            }


        })
    }

    //更新体重
    fun updateWeight(weight: Int){
        // Same send-then-cache flow for weight; the int has already had its unit stripped by the
        // picker handler.
        HttpHelper.getInstance().updateWeight(weight, object :HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1){
                    showMessage( getString(R.string.operation_failed))
                }else{
                    CacheUtil.updateUserWeight(weight)
                    list_item_weight.detailText =  StaticIMeetCommon.getWeight(mContext, CacheUtil.getUser().weight)
                }
            }

            override fun onError(e: Exception) {
                showMessage( getString(R.string.operation_failed))
            }


        })
    }

    //更新婚恋状态
    fun updateMarriage(marriage: Int){
        // The marriage id comes from StaticIMeetCommon.getMarriageId, so it arrives here as the
        // numeric form the update request carries.
        HttpHelper.getInstance().updateMarriage(marriage, object :HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1){
                    showMessage( getString(R.string.operation_failed))
                }else{
                    CacheUtil.updateUserMarriage(marriage)
                    // Reads back from appearance, the field this row was filled from in initData.
                    list_item_marriage.detailText =  StaticIMeetCommon.getMarriage(mContext,CacheUtil.getUser().appearance)
                }
            }

            override fun onError(e: Exception) {
                showMessage( getString(R.string.operation_failed))
            }


        })
    }

    //更新签名
    fun updateAutograph(autograph: String){
        // The signature goes to the server unchanged and is cached under the qianMing field on
        // success.
        HttpHelper.getInstance().updateAutograph(autograph, object :HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
                if (response.code != 1){
                    showMessage( getString(R.string.operation_failed))
                }else{
                    CacheUtil.updateUserAutograph(autograph)
                    // Shows the cached signature rather than the typed text, so the row stays
                    // consistent with initData's source.
                    list_item_autograph.detailText =  CacheUtil.getUser().qianMing
                }
            }

            override fun onError(e: Exception) {
                showMessage( getString(R.string.operation_failed))
            }


        })
    }

    private fun initTopBar() {
        // The back button ends the activity through killMyself; edits have already been saved one
        // by one, so there is nothing left to commit.
        topbar.addLeftBackImageButton().setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                killMyself()
                    }

        })
        topbar.setTitle(R.string.user_edit)
        topbar.setTitleGravity(Gravity.LEFT)
    }
}
