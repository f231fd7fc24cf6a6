/*
 * Base screen for the app's MVP activities: on top of BaseActivity it sets the status bar style,
 * listens to three app-wide bus events, and implements the shared view callbacks. initData is the
 * setup point. It looks up the message service by route, runs ARouter injection, picks dark or
 * light status bar text from themeIsMain, then registers observers tied to this activity's
 * lifecycle. Command-message events become a custom snackbar whose button opens a profile or a
 * moment. Exit and disable events clear the cached user, log out of IM and send the user to login.
 */
package com.dortavan.imeet.base.base

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.base.BaseActivity
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.app.event.CmdMessageEvent
import com.dortavan.imeet.app.event.LoginFreshEvent
import com.dortavan.imeet.base.R
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.base.utils.SnackbarUtils
import com.dortavan.imeet.base.weight.easysnackbar.EasySnackBar
import com.dortavan.imeet.commonres.helper.TipDialogHelper
import com.dortavan.imeet.commonsdk.utils.ResourceUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import javax.inject.Inject
import me.jessyan.armscomponent.commonservice.message.service.MessageService

abstract class IMeetBaseActivity<P : IPresenter> : BaseActivity<P>(), IMeetBaseIView {

    lateinit var mContext: Activity

    @Inject
    lateinit var p: P
    //是否为主题界面
    @set:JvmName("themeIsMain")
    var themeIsMain = false

    /**
     * Explicit setter; the property's own setter is renamed to themeIsMain on the JVM so the two
     * don't clash as setThemeIsMain(boolean). The flag is read once in initData, so it only takes
     * effect if set before that.
     */
    fun setThemeIsMain(themeIsMain: Boolean) {
        this.themeIsMain = themeIsMain
    }
    /**
     * Assigned in initData from the message module's route; it stays null before that, or if the
     * lookup finds no service.
     */
    var mMessageService : MessageService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so mContext is already set for any code the superclass
        // runs during creation.
        mContext = this
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The route lookup yields a service or null; the exit and disable handlers below
        // dereference it with !!, so they rely on this finding one.
        mMessageService = ARouter.getInstance().build("/message/service/MessageInfoService").navigation() as MessageService?
        QMUIStatusBarHelper.translucent(this)
        ARouter.getInstance().inject(this)
        // Checked after the status bar is made translucent: true gives dark status bar mode, false
        // gives light.
        if (themeIsMain) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        }
        // Observer bound to this activity as lifecycle owner. Each handled action builds the text
        // as event.name followed by a fixed phrase, for example the sender's name plus
        // cmd_message_01 for a visitor notice.
        LiveEventBus.get(EventConstant.EVENT_CMD_MESSAGE, CmdMessageEvent::class.java).observe(this, Observer { event ->
            var message = ""
            // Unrecognised actions return early, so they show no snackbar. The red count is raised
            // once where the notice is received (AIMManager), not in every open screen.
            when {
                "im_msg_action_visitor" == (event.action) -> {
                    message = event.name + getString(R.string.cmd_message_01)
                }
                "im_msg_action_praise" == (event.action) -> {
                    message = event.name + getString(R.string.cmd_message_02)
                }
                "im_msg_action_gift" == (event.action) -> {
                    message =  event.name + getString(R.string.cmd_message_03)
                }
                "im_msg_action_circle_talk" == (event.action) -> {
                    message = event.name + getString(R.string.cmd_message_04)
                }
                "im_msg_action_circle_praise" == (event.action) -> {
                    message = event.name + getString(R.string.cmd_message_05)
                }
                "im_msg_action_circle_reward" == (event.action) -> {
                    message = event.name + getString(R.string.cmd_message_06)
                }
                else -> return@Observer
            }
            // Inflates layout_custom as the snackbar content against the decor view; tv_top and
            // tv_right must exist in that layout, or the !! below throws.
            val easySnackBarView = EasySnackBar.convertToContentView(
                this.window.decorView,
                R.layout.layout_custom
            )
            val tvTop: TextView? = easySnackBarView.findViewById(R.id.tv_top)
            tvTop!!.text = message
            val tvRight: TextView? = easySnackBarView.findViewById(R.id.tv_right)
            // The action is read again from the captured event on click. Visitor, praise, gift and
            // reward open the sender's profile from name and photo, while the two circle actions
            // open the moment detail when an id is present.
            tvRight!!.setOnClickListener {
                //点击事件
                when {
                    "im_msg_action_visitor" == (event.action) -> {
                        StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                    }
                    "im_msg_action_praise" == (event.action) -> {
                        StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                    }
                    "im_msg_action_gift" == (event.action) -> {
                        StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                    }
                    "im_msg_action_circle_talk" == (event.action) -> {
                        if (!TextUtils.isEmpty(event.id)) {
                            // Opens the moment with itemId from event.id and userId from
                            // event.name; position is 0 here and 1 in the praise case below.
                            ARouter.getInstance()
                                .build("/discover/FriendsCircleDetailActivity")
                                .withString("itemId", event.id)
                                .withString("userId",event.name)
                                .withInt("position" ,0).navigation()
                        }else{
                            // No moment id, so fall back to the sender's profile.
                            StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                        }
                    }
                    "im_msg_action_circle_praise" == (event.action) -> {
                        if (!TextUtils.isEmpty(event.id)) {
                            ARouter.getInstance()
                                .build("/discover/FriendsCircleDetailActivity")
                                .withString("itemId", event.id)
                                .withString("userId",event.name)
                                .withInt("position" ,1).navigation()
                        }else{
                            StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                        }
                    }
                    "im_msg_action_circle_reward" == (event.action) -> {
                        StaticIMeetCommon.toUser(mContext, event.name, event.photo)
                    }
                }

            }
            EasySnackBar.make(
                this.window.decorView,
                easySnackBarView,
                0,
                true
            ).show()
        })
        // Forced exit: login state is reset at once, before the dialog appears.
        // LoginFreshEvent(false) is posted on EVENT_LOGIN, the cached user is cleared and IM is
        // logged out, so the session is gone even if OK is never tapped.
        LiveEventBus.get(EventConstant.EVENT_EXIT_MESSAGE, BaseEvent::class.java)
            .observe(this, Observer { event ->
                LoginFreshEvent(false).post(EventConstant.EVENT_LOGIN)
                CacheUtil.setUser(null)
                mMessageService!!.toIMLogOut()
                // setOutCancel(false) stops a touch outside from dismissing it, so OK is the way
                // out. OK dismisses the dialog, opens the login route and finishes only this
                // activity.
                NiceDialog.init().setLayoutId(R.layout.dialog_exit)
                    .setConvertListener(object : ViewConvertListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                            holder.setText(
                                R.id.title,
                                getString(R.string.tips)
                            )
                            holder.setText(
                                R.id.message, getString(R.string.user_exit)
                            )
                            holder.setOnClickListener(R.id.ok, object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    dialog.dismiss()
                                    JumpUtils.navigation("/mine/LoginActivity")
                                    killMyself()
                                }
                            })
                        }
                    }).setGravity(Gravity.CENTER).setMargin(30)
                    .setOutCancel(false)
                    .show(supportFragmentManager)
            })
        // Disable event: same reset as the exit handler but with no dialog. It goes straight to
        // the login route and finishes this activity.
        LiveEventBus.get(EventConstant.EVENT_DISABLE_MESSAGE, BaseEvent::class.java)
            .observe(this, Observer { event ->
                LoginFreshEvent(false).post(EventConstant.EVENT_LOGIN)
                CacheUtil.setUser(null)
                mMessageService!!.toIMLogOut()
                JumpUtils.navigation("/mine/LoginActivity")
                killMyself()
            })
    }


    /**
     * Shared loading indicator from the TipDialogHelper singleton; hideLoading closes it through
     * the same instance.
     */
    override fun showLoading() {
            TipDialogHelper.getInstance().showNetLoading(this)
    }

    override fun hideLoading() {

            TipDialogHelper.getInstance().hideNetLoading()
    }

    /**
     * White text on snackbar_custom_bottom_bg, attached to the window's decor view.
     */
    override fun showMessage(message: String) {
        SnackbarUtils.with(window.decorView)
            .setMessage(message)
            .setMessageColor(Color.WHITE)
            .setBgResource(R.drawable.snackbar_custom_bottom_bg)
            .show()
    }

    /**
     * The resource name is tag followed by code, so tag "login_" with code 1001 gives
     * "login_1001", and a null code adds the text "null". A non-positive id counts as not found
     * and falls back to operation_failed.
     */
    override fun showNetMessage(tag: String, code: Int?) {
        val stringId = ResourceUtils.getStringId(this, "$tag$code")
        if (stringId <= 0) {
            showMessage(getString(R.string.operation_failed))
        } else {
            showMessage(getString(stringId))
        }
    }

    /**
     * Same lookup as showNetMessage, but the text is returned for the caller to place.
     */
    override fun getNetMessage(tag: String, code: Int?): String {
        val stringId = ResourceUtils.getStringId(this, "$tag$code")
        return if (stringId <= 0) {
            getString(R.string.operation_failed)
        } else {
            getString(stringId)
        }
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    /**
     * Closes only this activity; the exit dialog and the disable handler call it after opening
     * login.
     */
    override fun killMyself() {
        finish()
    }

}
