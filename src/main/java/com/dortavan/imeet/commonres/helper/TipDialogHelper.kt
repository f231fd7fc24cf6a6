package com.dortavan.imeet.commonres.helper

import android.app.Activity

import com.dortavan.imeet.base.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

class TipDialogHelper private constructor() {

    /**
     * The dialog now shown; a new showNetLoading dismisses the one before, and hideNetLoading
     * dismisses and forgets it.
     */
    var tipDialog: QMUITipDialog? = null

    //显示正在加载提示框
    fun showNetLoading(activity: Activity?) {
        // The tip of a request still under way closes first (if its window was not taken away
        // with its screen), so none is left behind.
        tipDialog?.takeIf { it.window?.decorView?.parent != null }?.dismiss()
        val builder = QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
        tipDialog = builder.setTipWord(activity!!.getString(R.string.loading)).create()
        tipDialog?.show()
    }
    //隐藏弹出框
    fun hideNetLoading() {
        if (tipDialog != null) {
            tipDialog!!.dismiss()
            tipDialog = null
        }
    }


    companion object {
        fun getInstance(): TipDialogHelper = instance

        /**
         * One shared helper for all activities, created once under a lock.
         */
        @get:JvmName("instance")
        val instance: TipDialogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
            TipDialogHelper()
        })
    }
}
