/*
 * Runs a one-to-one chat with the member named by im_chat_id. The local SDK conversation is what
 * the screen displays. refresh() redraws the adapter from it, and ChatHelper merges server history
 * pages into it. Every EVENT_MESSAGE for this chat also triggers a refresh. Every outgoing message
 * passes through send(), which stamps both sides' names and avatars. Text, gifts and shop shares
 * are also stored on the server through save(), and red packets and gifts come back from other
 * screens through onActivityResult.
 */
package com.solbetro.develop.library.im.chat

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dortavan.imeet.app.event.MallShareEvent
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.ContactsResponse
import com.dortavan.imeet.base.mvp.model.entity.Ext
import com.dortavan.imeet.base.mvp.model.entity.ShareEntity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.GsonUtils
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.solbetro.develop.app.match.common.AUMSManager
import com.solbetro.develop.library.im.R
import com.solbetro.develop.library.im.base.IMBaseActivity
import com.solbetro.develop.library.im.router.IMRouter
import com.solbetro.develop.library.tools.widget.VMEditView
import com.solbetro.develop.library.tools.widget.toast.VMToast
import me.jessyan.armscomponent.commonservice.message.service.MessageService
import org.json.JSONObject

/**
 * 聊天界面：与 im_chat_id 的单聊，历史记录来自服务器，可发文字、礼物、红包，商城分享的商品也发到这里
 */
class IMChatActivity : IMBaseActivity() {

    private var chatId = ""
    private lateinit var conversation: EMConversation
    private lateinit var adapter: IMChatAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var inputView: VMEditView
    // 下一页历史记录的页码，第 1 页替换本地消息
    private var pageNo = 1
    // 等待红包界面结果的消息，其 id 即红包 id
    private var redPacketMsg: EMMessage? = null

    override fun layoutId(): Int = R.layout.im_activity_chat

    override fun initUI() {
        super.initUI()
        // A missing extra leaves chatId empty, and it is then used both as the bar title and as
        // the conversation key.
        chatId = intent.getStringExtra("im_chat_id") ?: ""
        topBar.setTitle(chatId)
        topBar.setTitleColor(R.color.public_black)
        conversation = IMChatManager.getInstance().getConversation(chatId, 0)

        refreshLayout = findViewById(R.id.im_chat_refresh)
        recyclerView = findViewById(R.id.im_chat_recycler)
        inputView = findViewById(R.id.im_chat_input)
        adapter = IMChatAdapter(this, conversation)
        adapter.setOnItemLongClickListener { message -> deleteMessage(message) }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Pull-to-refresh fetches the next older page of history.
        refreshLayout.setOnRefreshListener { loadHistory() }
        findViewById<View>(R.id.im_chat_send).setOnClickListener { checkSend() }
        // Gift picks come back with result code 20483 and are sent in onActivityResult.
        findViewById<View>(R.id.im_chat_gift).setOnClickListener { IMRouter.toSendGift(this, chatId) }
        findViewById<View>(R.id.im_chat_redpacket).setOnClickListener { toSendRedPacket() }

        // AIMManager posts incoming messages and opened red packets here. Only those whose
        // conversation id matches chatId, ignoring case, redraw the list, and the observer ends
        // with this activity's lifecycle.
        LiveEventBus.get(EventConstant.EVENT_MESSAGE, EMMessage::class.java).observe(this, Observer { message ->
            if (chatId.equals(message.conversationId(), true)) refresh()
        })
        // The event is only a signal; the shared item itself is read from the cache in
        // sendMallShare.
        LiveEventBus.get(EventConstant.EVENT_MALL_SHARE, MallShareEvent::class.java).observe(this, Observer { sendMallShare() })
    }

    override fun initData() {
        // Local messages show at once; the server history follows through saveUnsaved.
        refresh()
        saveUnsaved()
    }

    /**
     * 上次没能存到服务器的消息（imSave 缓存的参数）先再存一次，再取历史记录；服务器有了回答就不再缓存
     */
    private fun saveUnsaved() {
        val saved = CacheUtil.getLocalMsg(chatId)
        if (TextUtils.isEmpty(saved)) {
            loadHistory()
            return
        }
        // The cached string is a JSON object of request parameters, flattened into a string map;
        // for example, {"a":"x","b":2} becomes a to "x" and b to "2".
        val json = JSONObject(saved)
        val maps = json.keys().asSequence().associateWith { json.optString(it) }
        HttpHelper.getInstance().saveNetMsg(chatId, maps, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                // Any answer clears the cache whatever its code, and both branches go on to the
                // history, so it loads either way.
                CacheUtil.saveLocalMsg("", chatId)
                loadHistory()
            }

            override fun onError(e: Exception) {
                loadHistory()
            }
        })
    }

    private fun refresh() {
        // Opening or redrawing the chat marks everything in it read.
        conversation.markAllMessagesAsRead()
        adapter.refresh()
        // Scrolls to the newest message, and is skipped when the list is empty.
        if (adapter.itemCount > 0) recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * 第 1 页取最新的记录，之后取比当前最早一条更早的记录
     */
    private fun loadHistory() {
        // 加载中显示刷新圈；第 1 页会清空会话，回答到之前发出的消息会被冲掉
        refreshLayout.isRefreshing = true
        // The conversation's first local message is the oldest loaded, so its localTime marks
        // where the next older page starts; page 1 or an empty conversation sends 0 instead.
        val first = conversation.allMessages.firstOrNull()
        val addTime = if (pageNo == 1 || first == null) 0L else first.localTime()
        HttpHelper.getInstance().getChatDetailList(addTime, "", chatId,
            object : HttpCallBack<BaseResponse<BasePagerResponse<List<ContactsResponse>>>>() {
                override fun onSuccess(response: BaseResponse<BasePagerResponse<List<ContactsResponse>>>) {
                    refreshLayout.isRefreshing = false
                    if (response.code == 1) {
                        // pageNo++ hands the current page to messageList and only then advances,
                        // and only on code 1, so a failed page is requested again on the next
                        // pull.
                        ChatHelper.instance.messageList(response.obj, chatId, pageNo++)
                        refresh()
                    }
                }

                override fun onError(e: Exception) {
                    refreshLayout.isRefreshing = false
                }
            })
    }

    /**
     * 先问服务器能否发送：1 发送，2 确认花费后发送，3 购买翻译包，4 充值，0 升级会员
     */
    private fun checkSend() {
        val content = inputView.text.toString()
        // Blank or whitespace-only input sends nothing and makes no request; non-blank text is
        // sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) return
        val lang = CacheUtil.getChatUserLang(chatId)
        HttpHelper.getInstance().checkSendMsg(content, chatId, lang, "1", object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
                // Only sendText clears the input, so cancelling a dialog or getting an unlisted
                // code keeps the typed text.
                when (response.code) {
                    1 -> sendText(content, lang)
                    2 -> DialogHelper.instance.showUseGoldTransDialog(mActivity, response.obj, object : OnCusOkListener {
                        override fun onOk() {
                            sendText(content, lang)
                        }
                    })
                    4 -> DialogHelper.instance.showRechargeGoldDialog(mActivity, navigateOnOk("/mine/MyAccountActivity"))
                    3 -> DialogHelper.instance.showTransPackageDialog(mActivity, navigateOnOk("/mine/MyAccountActivity"))
                    0 -> DialogHelper.instance.showMemberDialog(mActivity, navigateOnOk("/mine/MyUpgradeActivity"))
                }
            }

            override fun onError(e: Exception) {
                VMToast.make(mActivity, R.string.request_fail).error()
            }
        })
    }

    /**
     * Builds an OK listener that opens the given route; codes 3 and 4 share the same account
     * screen.
     */
    private fun navigateOnOk(path: String) = object : OnCusOkListener {
        override fun onOk() {
            JumpUtils.navigation(mActivity, path, true)
        }
    }

    private fun sendText(content: String, lang: String) {
        val message = IMChatManager.getInstance().createTextMessage(content, chatId)
        // The message shows locally first; the server copy is saved afterwards with type "1" and
        // no ext.
        send(message)
        inputView.setText("")
        save(content, message.msgId, lang, "1", "")
    }

    /**
     * 补上双方的名字和头像后发送
     */
    private fun send(message: EMMessage) {
        val user = CacheUtil.user
        message.setAttribute("im_chat_msg_ext_mine_username", user.name)
        message.setAttribute("im_chat_msg_ext_mine_avatar", user.previewHeader)
        message.setAttribute("im_chat_msg_ext_other_username", chatId)
        // The partner's avatar comes from AUMSManager's cache keyed by chatId, or is empty when
        // the partner isn't cached.
        message.setAttribute("im_chat_msg_ext_other_avatar", AUMSManager.getInstance().mAccountMap[chatId]?.previewHeader ?: "")
        // No send callback is passed; the refresh right after shows the outgoing message straight
        // away.
        IMChatManager.getInstance().sendMessage(message, null)
        refresh()
    }

    /**
     * 存到服务器，失败时由 imSave 缓存
     */
    private fun save(content: String, msgId: String, lang: String, messageType: String, ext: String) {
        // The answer is ignored here; the message already shows locally.
        HttpHelper.getInstance().imSave(content, msgId, lang, chatId, "", messageType, ext, object : HttpCallBack<BaseResponse<String>>() {
            override fun onSuccess(response: BaseResponse<String>) {
            }

            override fun onError(e: Exception) {
            }
        })
    }

    private fun toSendRedPacket() {
        // Created before the packet screen opens, so its msgId can travel there and later serve as
        // the packet id; the body is added only when the screen returns.
        val message = EMMessage.createSendMessage(EMMessage.Type.TXT)
        redPacketMsg = message
        startActivityForResult(Intent(this, IMSendRedPacketActivity::class.java)
            .putExtra("im_chat_id", chatId).putExtra("im_chat_msg_id", message.msgId), 20481)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored and leaves redPacketMsg pending.
        if (data == null) return
        val message = redPacketMsg
        // Red packets and gifts are told apart by result code, 20481 and 20483; the request code
        // is not read.
        if (resultCode == 20481 && message != null) {
            // Cleared first so that a repeated result cannot send the same packet twice.
            redPacketMsg = null
            val desc = data.getStringExtra("im_msg_ext_redpacket_desc") ?: ""
            message.addBody(EMTextMessageBody(desc))
            // Addressed here because it was created without a recipient.
            message.to = chatId
            // im_chat_msg_ext_system marks the kind of message: 288 for a red packet here, 304 for
            // a gift and 320 for a shop share.
            message.setAttribute("im_chat_msg_ext_system", 288)
            message.setAttribute("im_msg_ext_redpacket_money", data.getStringExtra("im_msg_ext_redpacket_money") ?: "")
            message.setAttribute("im_msg_ext_redpacket_desc", desc)
            message.setAttribute("im_msg_ext_redpacket_id", message.msgId)
            // Status starts at 0; AIMManager sets it to 1 when the partner's open_red command
            // names this msgId.
            message.setAttribute("im_msg_ext_redpacket_status", 0)
            send(message)
        } else if (resultCode == 20483) {
            val url = data.getStringExtra("im_msg_ext_gift_url") ?: ""
            val gift = IMChatManager.getInstance().createTextMessage(data.getStringExtra("im_msg_ext_gift_name") ?: "", chatId)
            gift.setAttribute("im_chat_msg_ext_system", 304)
            gift.setAttribute("im_msg_ext_gift_id", data.getStringExtra("im_msg_ext_gift_id") ?: "")
            gift.setAttribute("im_msg_ext_gift_url", url)
            gift.setAttribute("im_msg_ext_gift_name", data.getStringExtra("im_msg_ext_gift_name") ?: "")
            send(gift)
            // The gift is saved with its image url as content and type "3", and then sendCmdGift
            // goes to the partner with my name and header.
            save(url, gift.msgId, CacheUtil.getChatUserLang(chatId), "3", "")
            ARouter.getInstance().navigation(MessageService::class.java)
                .sendCmdGift(this, chatId, CacheUtil.user.name, CacheUtil.user.displayHeader)
        }
    }

    /**
     * 商城分享的商品（AndroidInterface.shareChat 缓存的 ShareEntity）发给对方
     */
    private fun sendMallShare() {
        // Returns silently when no share parses from the cache.
        val share = GsonUtils.fromJson(CacheUtil.getMallShare(), ShareEntity::class.java) ?: return
        val ext = Ext(share.url, share.title, share.imgUrl, share.price)
        val message = IMChatManager.getInstance().createTextMessage(share.title, chatId)
        message.setAttribute("im_chat_msg_ext_system", 320)
        message.setAttribute("im_msg_ext_shop_url", ext.im_msg_ext_shop_url)
        message.setAttribute("im_msg_ext_shop_title", ext.im_msg_ext_shop_title)
        message.setAttribute("im_msg_ext_shop_imageUrl", ext.im_msg_ext_shop_imageUrl)
        message.setAttribute("im_msg_ext_shop_price", ext.im_msg_ext_shop_price)
        send(message)
        // The share is saved as type "1", with the title as content and the Ext fields as JSON in
        // ext.
        save(share.title, message.msgId, CacheUtil.getChatUserLang(chatId), "1", GsonUtils.toJson(ext))
    }

    private fun deleteMessage(message: EMMessage) {
        QMUIDialog.MessageDialogBuilder(this).setMessage(getString(R.string.base_tips_delete))
            .addAction(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .addAction(0, getString(R.string.delete), QMUIDialogAction.ACTION_PROP_NEGATIVE) { dialog, _ ->
                dialog.dismiss()
                // The server delete comes first and the local copy is removed only on code 1, so a
                // failure leaves the message visible.
                HttpHelper.getInstance().deleteMessage(message.msgId, object : HttpCallBack<BaseResponse<String>>() {
                    override fun onSuccess(response: BaseResponse<String>) {
                        if (response.code == 1) {
                            conversation.removeMessage(message.msgId)
                            refresh()
                        }
                    }

                    override fun onError(e: Exception) {
                        VMToast.make(mActivity, R.string.request_fail).error()
                    }
                })
            }.create(R.style.DialogTheme2).show()
    }
}
