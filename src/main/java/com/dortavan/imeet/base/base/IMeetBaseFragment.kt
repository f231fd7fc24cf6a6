/*
 * Base for the app's MVP fragments, matching the activity base's view callbacks without the status
 * bar or bus handling. initData runs ARouter injection and looks up the message service by route.
 * The callbacks rely on the host activity for loading, snackbars and resource lookup.
 */
package com.dortavan.imeet.base.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.jess.arms.base.BaseFragment
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.dortavan.imeet.base.R
import com.dortavan.imeet.base.utils.SnackbarUtils
import com.dortavan.imeet.commonres.helper.TipDialogHelper
import com.dortavan.imeet.commonsdk.utils.ResourceUtils
import javax.inject.Inject
import me.jessyan.armscomponent.commonservice.message.service.MessageService

abstract class IMeetBaseFragment<P : IPresenter> : BaseFragment<P>() , IMeetBaseIView {

    @Inject
    lateinit var p: P
    var mMessageService : MessageService? = null

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        mMessageService = ARouter.getInstance().build("/message/service/MessageInfoService").navigation() as MessageService?
    }

    override fun showLoading() {
        // Passes the host activity, so the fragment must be attached.
        TipDialogHelper.getInstance().showNetLoading(activity)
    }

    override fun hideLoading() {
        TipDialogHelper.getInstance().hideNetLoading()
    }

    override fun showMessage(message: String) {
        // activity!! throws if the fragment is detached when this runs.
        SnackbarUtils.with(activity!!.window.decorView)
            .setMessage(message)
            .setMessageColor(Color.WHITE)
            .setBgResource(R.drawable.snackbar_custom_bottom_bg)
            .show()
    }

    /**
     * Same tag-plus-code lookup as the activity base, but the text is shown with
     * ArmsUtils.snackbarText instead of this class's showMessage.
     */
    override fun showNetMessage(tag: String, code: Int?) {
        val stringId = ResourceUtils.getStringId(activity, "$tag$code")
        if (stringId <= 0) {
            ArmsUtils.snackbarText(getString(R.string.operation_failed))
        } else {
            ArmsUtils.snackbarText(getString(stringId))
        }
    }

    override fun getNetMessage(tag: String, code: Int?): String {
        val stringId = ResourceUtils.getStringId(activity, "$tag$code")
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
     * Left empty: the fragment closes neither itself nor its host.
     */
    override fun killMyself() {

    }
}
