/*
 * Builds the settings screen as switch rows for notifications, sound, vibration and comment
 * permission, and chevron rows for language, cache clearing and about, plus a logout button. The
 * three notification switches start from the flags on mMessageService and write each toggle
 * straight back to it. The master notification switch shows or hides the sound and vibration rows.
 * The comment switch is loaded from the server, and its listener is attached only after that load
 * succeeds. Cache clearing and logout both wait for a dialog confirmation first.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusCheckOkListener
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.dortavan.imeet.commonsdk.utils.CacheDataManager
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.di.component.DaggerSetComponent
import com.dortavan.imeet.mine.di.module.SetModule
import com.dortavan.imeet.mine.mvp.contract.SetContract
import com.dortavan.imeet.mine.mvp.presenter.SetPresenter
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

import kotlinx.android.synthetic.main.activity_set.*

@Route(path = "/mine/SetActivity")
class SetActivity : IMeetBaseActivity<SetPresenter>(), SetContract.View {

    // Builds the Dagger component with SetModule(this), so the injected presenter is paired with
    // this activity as its view.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetComponent.builder().appComponent(appComponent).setModule(SetModule(this)).build().inject(this)
    }

    // Returns the activity_set layout id after calling setThemeIsMain(false).
    override fun initView(savedInstanceState: Bundle?): Int {
        setThemeIsMain(false)
        return R.layout.activity_set
    }

    // Every row is wired up here. mMessageService is dereferenced with !! throughout, so it must
    // be set before this runs, or the screen throws a NullPointerException.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        list_item_new.setText(getString(R.string.set_news))
        list_item_new.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH)
        (list_item_new.switch).isEnabled = true
        (list_item_new.switch).isClickable = true
        (list_item_new.switch).isChecked = mMessageService!!.notify
        // Each toggle stores the flag and hides or shows the dependent sound and vibration rows.
        list_item_new.switch.setOnCheckedChangeListener { button, b ->
            mMessageService!!.notify = b
            setSoundVibrateVisible(b)
        }
        // isChecked was set before the listener was attached, so the listener did not fire. This
        // call syncs the row visibility with the starting state.
        setSoundVibrateVisible((list_item_new.switch).isChecked)
        list_item_voice.setText(getString(R.string.set_voice))
        list_item_voice.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH)
        (list_item_voice.switch).isEnabled = true
        (list_item_voice.switch).isClickable = true
        (list_item_voice.switch).isChecked = mMessageService!!.notifySound
        list_item_voice.switch.setOnCheckedChangeListener({ buttonView, isChecked -> Toast.makeText(this@SetActivity, "checked = $isChecked", Toast.LENGTH_SHORT).show() })
        // Writes every later toggle of the sound switch into notifySound.
        list_item_voice.switch.setOnCheckedChangeListener { buttonView, isChecked -> mMessageService!!.notifySound = isChecked }
        // Read once into a local and used only as the starting state of the vibration switch.
        var on = mMessageService!!.notifyVibrate
        list_item_shock.setText(getString(R.string.set_shock))
        list_item_shock.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH)
        (list_item_shock.switch).isEnabled = true
        (list_item_shock.switch).isClickable = true
        (list_item_shock.switch).isChecked = on
        list_item_shock.switch.setOnCheckedChangeListener { buttonView, isChecked -> mMessageService!!.notifyVibrate = isChecked }
        list_item_talk.setText(getString(R.string.set_talk))
        list_item_talk.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH)
        (list_item_talk.switch).isEnabled = true
        (list_item_talk.switch).isClickable = true
        // The request is asynchronous, so the talk switch has no listener until it answers.
        // Toggles made before then, or after a failed load or a code other than 1, send nothing to
        // the server.
        HttpHelper.getInstance().getCommentSettings(object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                hideLoading()
                if (response.code == 1) {
                    // The comparison is by string. For example, obj "5" leaves the switch off,
                    // while "0", any other value or null turns it on.
                    if ("5" == response.obj) {
                        (list_item_talk.switch).isChecked = false
                    } else {
                        (list_item_talk.switch).isChecked = true
                    }
                    // Attached only after isChecked is set from the server value, so that setting
                    // does not echo back as an update.
                    list_item_talk.switch.setOnCheckedChangeListener { buttonView, isChecked ->
                        // "0" enables comments, "5" disables them
                        var str = if (isChecked) { "0" } else { "5" }
                        // Sends "0" or "5" for the new state. The switch keeps its new position
                        // whatever the response or error.
                        HttpHelper.getInstance().messageCommentSettings(str, object : HttpCallBack<BaseResponse<String>>() {
                            override fun onSuccess(response: BaseResponse<String>) {
                                hideLoading()
                                response.code
                            }
                            override fun onError(e: Exception) {
                                hideLoading()
                            }
                        })
                    }
                }
            }

            override fun onError(e: Exception) {
                hideLoading()
            }
        })
        list_item_language.setText(getString(R.string.set_language))
        list_item_language.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        // The detail text shows the cached user's language.
        list_item_language.setDetailText(CacheUtil.getUser().language)
        list_item_language.setOnClickListener { JumpUtils.navigation(this@SetActivity, "/mine/UpdateLanguageActivity", true) }
        list_item_clear.setText(getString(R.string.set_clear))
        list_item_clear.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        // Clearing happens only after the dialog's OK. The size label is then refreshed through
        // showCacheSize.
        list_item_clear.setOnClickListener {
            DialogHelper.getInstance().showNormalDialog(this@SetActivity, OnCusOkListener {
            CacheDataManager.clearAllCache(mContext)
            ArmsUtils.snackbarText("清理成功")
            showCacheSize()
        })
        }
        list_item_about.setText(getString(R.string.set_about)+getString(R.string.public_app_name))
        list_item_about.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        list_item_about.setOnClickListener { JumpUtils.navigation(this@SetActivity, "/mine/AboutActivity", true) }
        // After the dialog is confirmed, logout runs in this order: the login event is posted with
        // false, the cached user is cleared, IM is logged out, the login screen is opened, and
        // this activity finishes.
        btn_exit.setOnClickListener {
            DialogHelper.getInstance().showExitDialog(this@SetActivity, OnCusCheckOkListener {
                LoginFreshEvent(false).post(EventConstant.EVENT_LOGIN)
                CacheUtil.setUser(null)
                //退出IM即时通讯
                mMessageService!!.toIMLogOut()
                JumpUtils.navigation("/mine/LoginActivity")
                killMyself()
            })
        }
        initTopBar()
        showCacheSize()
    }
    // Called when the screen loads and again after each cache clear, so the detail text matches
    // the current total.
    fun showCacheSize() {
        list_item_clear.setDetailText(CacheDataManager.getTotalCacheSize(this))
    }
    // GONE removes the two rows from the layout rather than only hiding them.
    private fun setSoundVibrateVisible(on:Boolean){
        if (on) {
            list_item_voice.visibility = View.VISIBLE
            list_item_shock.visibility = View.VISIBLE
        } else {
            list_item_voice.visibility = View.GONE
            list_item_shock.visibility = View.GONE
        }
    }

    /**
     * 设置标题
     */
    private fun initTopBar() {
        // The back button finishes the activity through killMyself, the same call used after
        // logout.
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.set_set)
        topbar.setTitleGravity(Gravity.LEFT)
    }

}
