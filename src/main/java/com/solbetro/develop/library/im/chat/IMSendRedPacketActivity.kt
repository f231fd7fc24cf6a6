/*
 * Screen where the user enters an amount and an optional description for a red packet to the chat
 * peer. initUI reads the peer id and message id from the intent and wires the send button to
 * sendRed. sendRed posts to the server through HttpHelper, and the isSend flag blocks overlapping
 * requests. A response code of 1 returns the amount and description to the caller and closes the
 * screen, while code 0 shows a recharge dialog and keeps the screen open.
 */
package com.solbetro.develop.library.im.chat

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.solbetro.develop.library.im.R
import com.solbetro.develop.library.im.base.IMBaseActivity
import com.solbetro.develop.library.tools.widget.VMEditView
import com.solbetro.develop.library.tools.widget.toast.VMToast

/**
 * 发送红包
 */
class IMSendRedPacketActivity : IMBaseActivity() {

    private var receiverId: String? = null
    private var redId: String? = null

    private var etNum: VMEditView? = null
    private var etDesc: VMEditView? = null
    private var sendBtn: Button? = null
    /**
     * Stays true while a request is pending. Both callbacks reset it, so the button works again
     * after success or failure.
     */
    internal var isSend = false

    override fun layoutId(): Int {
        return R.layout.im_activity_send_redpacket
    }

    override fun initUI() {
        super.initUI()

        // Collapses the top spacer view for this screen.
        mTopSpaceView.layoutParams.height = 0
        // Either extra is null when it is missing, and the value is passed to sendRedPacket
        // unchanged.
        receiverId = intent.getStringExtra("im_chat_id")
        redId = intent.getStringExtra("im_chat_msg_id")

        topBar.setTitle(R.string.im_redpacket_send)
        topBar.setTitleColor(R.color.public_black)

        etNum = findViewById(R.id.et_num)
        etDesc = findViewById(R.id.et_desc)
        sendBtn = findViewById(R.id.send_btn)

        sendBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty amount does nothing and shows no message. The amount is not checked as
                // a number here and is sent as raw text.
                if (TextUtils.isEmpty(etNum!!.text)) {
                    return
                }
                // The description defaults to an empty string when the field is blank.
                var desc = ""
                if (!TextUtils.isEmpty(etDesc!!.text)) {
                    desc = etDesc!!.text.toString()
                }
                sendRed(redId, etNum!!.text.toString(), receiverId, desc)
            }
        })
    }

    override fun initData() {

    }

    private fun sendRed(redId: String?, gold: String, receiverId: String?, desc: String) {
        // A second tap while a request is pending returns here without sending again.
        if (isSend) {
            return
        }
        showLoading()
        isSend = true
        HttpHelper.getInstance().sendRedPacket(redId, gold, receiverId, desc, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                isSend = false
                hideLoading()
                // Codes other than 0 and 1 only hide the loading indicator.
                when (response.code) {
                    0 -> {
                        // The dialog's OK callback does nothing, so the entered values stay on
                        // screen for another attempt.
                        DialogHelper.instance.showRechargeGoldDialog(this@IMSendRedPacketActivity, object : OnCusOkListener {
                            override fun onOk() {

                            }
                        })
                    }
                    1 -> {
                        val intent = Intent()
                        intent.putExtra("im_msg_ext_redpacket_money", gold)
                        intent.putExtra("im_msg_ext_redpacket_desc", desc)
                        // The caller gets the amount and description under the same keys that
                        // ChatHelper uses as red packet message attributes.
                        setResult(20481, intent)
                        finish()
                    }
                }
            }

            override fun onError(e: Exception) {
                isSend = false
                hideLoading()
                // On a request error the inputs stay as entered and only an error toast is shown.
                VMToast.make(this@IMSendRedPacketActivity, R.string.request_fail).error()
            }
        })
    }
}
