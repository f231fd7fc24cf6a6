package com.dortavan.imeet.commonres.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dortavan.imeet.base.R
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder

/**
 * 支付方式选择: one row per payment method of R.array.pays (PayPal is 0); type 1 adds gold coins (1).
 * A tap closes the dialog and reports the method's index to the listener.
 */
class PayDialog : BaseNiceDialog() {
    private var listener: OnCusPayListener? = null

    override fun intLayoutId(): Int = R.layout.dialog_pay

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val args = requireArguments()
        holder.setText(R.id.message, getString(R.string.total_price, args.getString("price")))
        val names = StaticIMeetCommon.getPay(context).map { it.name }.toMutableList()
        if (args.getInt("type") == 1) names.add(getString(R.string.gold_coin))
        val rows = holder.getView<LinearLayout>(R.id.ll_pays)
        for ((index, name) in names.withIndex()) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_choice, rows, false) as TextView
            row.text = name
            row.setOnClickListener {
                dialog.dismiss()
                listener?.onPay(index)
            }
            rows.addView(row)
        }
        holder.setOnClickListener(R.id.cancel) { dialog.dismiss() }
    }

    fun setPayListener(listener: OnCusPayListener): PayDialog {
        this.listener = listener
        return this
    }

    companion object {
        fun newInstance(type: Int, price: String): PayDialog {
            val dialog = PayDialog()
            dialog.arguments = Bundle().apply {
                putInt("type", type)
                putString("price", price)
            }
            return dialog
        }
    }
}
