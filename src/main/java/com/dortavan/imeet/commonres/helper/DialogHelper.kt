/*
 * Builds and shows the app's confirmation and notice dialogs through one shared singleton. Most
 * are QMUI message dialogs styled with DialogTheme2. The rest are NiceDialog fragment dialogs that
 * inflate the dialog_translate layout, and they need a FragmentActivity. Callers learn of a
 * confirmation through OnCusOkListener, OnCusCheckOkListener or lambdas. The only state is
 * mShieldDialog, which links the mode-based showShieldUserDialog to dismissDialog, so
 * dismissDialog only has an effect after that overload has shown a dialog on the same instance.
 */
package com.dortavan.imeet.commonres.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dortavan.imeet.base.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

/**
 * The private constructor leaves the lazy instance below as the only way to obtain a DialogHelper.
 */
class DialogHelper private constructor() {

    companion object {
        /**
         * Returns the same lazily created object as the instance property, so every caller shares
         * one mShieldDialog.
         */
        fun getInstance(): DialogHelper = instance

        /**
         * Without this name, the property getter would compile to getInstance() and clash with the
         * function above, so Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: DialogHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DialogHelper()
        }
    }

    /**
     * Cancel only closes the dialog. The negative-styled delete action calls the listener first
     * and then dismisses.
     */
    fun showNormalDialog(context: Context, listener: OnCusOkListener) {
        QMUIDialog.MessageDialogBuilder(context).setMessage(context.getString(R.string.base_tips_clear))
            .addAction(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.addAction(0, context.getString(R.string.delete), QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                listener.onOk()
                dialog.dismiss()
            }.create(R.style.DialogTheme2).show()
    }

    /**
     * Holds only the dialog from the latest mode-based showShieldUserDialog call; a second call
     * replaces the reference, so dismissDialog then reaches only the newest one.
     */
    private var mShieldDialog: QMUIDialog? = null

    /** Asks before blocking (mode 0) or unblocking (mode 1) a member; the buttons call back, dismissDialog closes it. */
    fun showShieldUserDialog(context: Context, mode: Int, cancel: () -> Unit, ok: () -> Unit) {
        // Mode 1 selects the unshield text and any other value selects the block text. Neither
        // action dismisses the dialog here, so the cancel and ok lambdas must end with
        // dismissDialog.
        mShieldDialog = QMUIDialog.MessageDialogBuilder(context)
            .setMessage(context.getString(if (mode == 1) R.string.discover_unshield_confirm else R.string.block_user_Tip))
            .addAction(context.getString(R.string.cancel)) { _, _ -> cancel() }
            .addAction(0, context.getString(R.string.base_yes), QMUIDialogAction.ACTION_PROP_NEGATIVE) { _, _ -> ok() }
            .create(R.style.DialogTheme2)
        // The not-null assertion cannot fail because the field was assigned on the previous
        // statement.
        mShieldDialog!!.show()
    }

    fun dismissDialog() {
        // The safe call makes this a no-op when nothing was shown or it was already dismissed.
        mShieldDialog?.dismiss()
        // Clearing the field means a repeated dismissDialog call does nothing.
        mShieldDialog = null
    }

    /**
     * This overload always uses the block text, dismisses itself after calling the listener and
     * never touches mShieldDialog.
     */
    fun showShieldUserDialog(context: Context, listener: OnCusOkListener) {
        QMUIDialog.MessageDialogBuilder(context).setMessage(context.getString(R.string.block_user_Tip))
            .addAction(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.addAction(0, context.getString(R.string.base_yes), QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                listener.onOk()
                dialog.dismiss()
            }.create(R.style.DialogTheme2).show()
    }

    /**
     * No actions are added, so the dialog shows only the success message with no buttons.
     */
    fun showShieldUserResultDialog(context: Context) {
        QMUIDialog.MessageDialogBuilder(context).setMessage(context.getString(R.string.block_success))
            .create(R.style.DialogTheme2).show()
    }

    /**
     * Confirming calls the listener and then dismisses; cancelling never calls it.
     */
    fun showMemberDialog(context: Context, listener: OnCusOkListener) {
        QMUIDialog.MessageDialogBuilder(context).setMessage(context.getString(R.string.base_tips_member))
            .addAction(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.addAction(0, context.getString(R.string.base_tips_to_upgrade), QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                listener.onOk()
                dialog.dismiss()
            }.create(R.style.DialogTheme2).show()
    }

    fun showTransPackageDialog(context: Context, listener: OnCusOkListener) {
        // When the context is not a FragmentActivity, no dialog appears and the listener is never
        // called, because NiceDialog needs supportFragmentManager.
        if (context is FragmentActivity) {
            // The layout must provide the message01 to message03, ok and cancel views that
            // convertView fills.
            NiceDialog.init().setLayoutId(R.layout.dialog_translate)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.setText(R.id.message01, context.getString(R.string.base_tips_transpackage_01))
                        holder.setText(R.id.message02, context.getString(R.string.base_tips_transpackage_02))
                        holder.setText(R.id.message03, context.getString(R.string.base_tips_transpackage_03))
                        // The ok button's label is replaced per dialog; this one says to buy.
                        holder.setText(R.id.ok, context.getString(R.string.base_tips_to_buy))

                        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }//取消
                        // Unlike the QMUI dialogs, these dismiss first and then call the listener.
                        holder.setOnClickListener(R.id.ok) {
                            dialog.dismiss()
                            //确定
                            listener.onOk()
                        }
                    }
                }).setGravity(android.view.Gravity.CENTER).setMargin(30).setOutCancel(true)
                .show(context.supportFragmentManager)
        }
    }

    /**
     * The money string is only shown inside the message; nothing in this method parses it.
     */
    fun showUseGoldTransDialog(context: Context, money: String, listener: OnCusOkListener) {
        if (context is FragmentActivity) {
            NiceDialog.init().setLayoutId(R.layout.dialog_translate)
                .setConvertListener(object : ViewConvertListener() {
                    @SuppressLint("StringFormatInvalid")
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        // money is passed as the format argument, so for example "50" is inserted
                        // wherever the string resource places its placeholder.
                        holder.setText(R.id.message01, context.getString(R.string.base_tips_use_gold_trans, money))
                        // Hiding both other lines leaves the single formatted message above the
                        // buttons.
                        holder.getView<View>(R.id.message02).visibility = View.GONE
                        holder.getView<View>(R.id.message03).visibility = View.GONE
                        holder.setText(R.id.ok, context.getString(R.string.ok))

                        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }//取消
                        holder.setOnClickListener(R.id.ok) {
                            dialog.dismiss()
                            //确定
                            listener.onOk()
                        }
                    }
                }).setGravity(android.view.Gravity.CENTER).setMargin(30).setOutCancel(true)
                .show(context.supportFragmentManager)
        }
    }

    /**
     * Fills all three message lines with the recharge texts and labels ok as recharge.
     */
    fun showRechargeGoldDialog(context: Context, listener: OnCusOkListener) {
        if (context is FragmentActivity) {
            NiceDialog.init().setLayoutId(R.layout.dialog_translate)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.setText(R.id.message01, context.getString(R.string.base_tips_recharge_01))
                        holder.setText(R.id.message02, context.getString(R.string.base_tips_recharge_02))
                        holder.setText(R.id.message03, context.getString(R.string.base_tips_recharge_03))
                        holder.setText(R.id.ok, context.getString(R.string.base_tips_to_recharge))

                        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }//取消
                        holder.setOnClickListener(R.id.ok) {
                            dialog.dismiss()
                            //确定
                            listener.onOk()
                        }
                    }
                }).setGravity(android.view.Gravity.CENTER).setMargin(30).setOutCancel(true)
                .show(context.supportFragmentManager)
        }
    }

    /**
     * Matches showRechargeGoldDialog except that the third message line is hidden.
     */
    fun showRechargeGold(context: Context, listener: OnCusOkListener) {
        if (context is FragmentActivity) {
            NiceDialog.init().setLayoutId(R.layout.dialog_translate)
                .setConvertListener(object : ViewConvertListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {

                        holder.setText(R.id.message01, context.getString(R.string.base_tips_recharge_01))

                        holder.setText(R.id.message02, context.getString(R.string.base_tips_recharge_02))

                        holder.getView<View>(R.id.message03).visibility = View.GONE

                        holder.setText(R.id.ok, context.getString(R.string.base_tips_to_recharge))


                        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }//取消
                        holder.setOnClickListener(R.id.ok) {
                            dialog.dismiss()
                            //确定
                            listener.onOk()
                        }
                    }
                }).setGravity(android.view.Gravity.CENTER).setMargin(30).setOutCancel(true)
                .show(context.supportFragmentManager)
        }
    }

    /**
     * The checkbox starts checked. Cancel only dismisses, and the exit action reports the checkbox
     * state.
     */
    fun showExitDialog(context: Context, listener: OnCusCheckOkListener) {
        val builder = QMUIDialog.CheckBoxMessageDialogBuilder(context)
        builder.setTitle(context.getString(R.string.base_tips_delete))
            .setMessage(context.getString(R.string.exit_delete))
            .setChecked(true)
            .addAction(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.addAction(context.getString(R.string.set_out)) { dialog, _ ->
                dialog.dismiss()
                // builder.isChecked is read when the button is clicked, after dismiss, so it
                // reflects whatever the user last toggled.
                listener.onCheckOk(builder.isChecked)
            }
            .create(R.style.DialogTheme2).show()
    }

}
