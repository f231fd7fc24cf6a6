/*
 * A BaseNiceDialog that asks for confirmation: newInstance stores the texts in the arguments
 * Bundle, onCreate reads them back into fields, and convertView binds them to the title, message,
 * cancel and ok views. The ok listener is a plain field set after construction, so it never
 * travels with the arguments.
 */
package com.dortavan.imeet.commonres.helper

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import com.dortavan.imeet.base.R
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder

class ConfirmDialog : BaseNiceDialog() {
    override fun intLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    private var content: String? = null
    private var title: String? = null
    var listener: OnOkListener? = null
    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        // Without a title the default tips string heads the dialog and the message keeps the
        // layout's gravity; with one, the message is left-aligned.
        if (TextUtils.isEmpty(title)) {
            holder.setText(R.id.title, getString(R.string.tips))
        } else {
            holder.setText(R.id.title, title)
            holder.getView<TextView>(R.id.message).gravity = Gravity.LEFT
        }
        holder.setText(R.id.message, content)
        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }
        // The listener set through setOkListener runs before dismiss; without one (or once the
        // dialog was recreated) OK only dismisses.
        holder.setOnClickListener(R.id.ok) {
            listener?.onOk()
            dialog.dismiss()
        }
    }

    companion object {
        fun newInstance(content: String): ConfirmDialog {
            val bundle = Bundle()
            bundle.putString("content", content)
            val dialog = ConfirmDialog()
            dialog.arguments = bundle
            return dialog
        }

        fun newInstance(title: String, content: String): ConfirmDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            val dialog = ConfirmDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setOkListener(listener: OnOkListener): ConfirmDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            content = bundle.getString("content")
            // Bundle.getString gives null for an absent key, so the one-argument newInstance
            // leaves title null and convertView falls back to the tips string.
            title = bundle.getString("title")
        }
    }
}
