/*
 * Rebuilds local chat history in the IM SDK's conversations from server records. contactsList and
 * messageList both take a paged server response of ContactsResponse records and pass each one to
 * addMessage. addMessage turns a record into an EMMessage of the matching type and inserts it into
 * a conversation. contactsList only seeds conversations that are still empty, while messageList
 * fills one given conversation and empties it first for page 1. Direction, sender, receiver and
 * the username and avatar attributes all come from comparing the record's sender with the cached
 * user's name.
 */
package com.solbetro.develop.library.im.chat

import android.text.TextUtils
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMMessageBody
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody
import com.hyphenate.chat.adapter.message.EMAImageMessageBody
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.entity.ContactsResponse
import com.dortavan.imeet.base.mvp.model.entity.Ext
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.GsonUtils
import kotlin.LazyThreadSafetyMode

class ChatHelper {

    companion object {
        /**
         * One shared instance, created under a lock on first access.
         */
        val instance: ChatHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ChatHelper() }
    }

    /**
     * 联系人列表
     */
    fun contactsList(apiPagerResponse: BasePagerResponse<List<ContactsResponse>>) {
        apiPagerResponse.list.forEach { element ->
            val mId = if (CacheUtil.getUser().name == element.sender) {
                element.receiver
            } else {
                element.sender
            }
            val mConversation = IMChatManager.getInstance().getConversation(mId, 0)
            // Because only empty conversations are filled, existing local history is left as it
            // is. Once the first record for a peer is inserted, any later record in the same list
            // for that peer is skipped.
            if (mConversation != null && mConversation.allMessages.size <= 0) {
                addMessage(element, mConversation)
            }
        }
    }

    /**
     * 述语记录列表
     * @param pageNo 为 1 时，先清空当前所有消息
     */
    fun messageList(apiPagerResponse: BasePagerResponse<List<ContactsResponse>>, mId: String, pageNo: Int) {
        val mConversation = IMChatManager.getInstance().getConversation(mId, 0)
        // Page 1 replaces local history with the server's first page; any other pageNo appends to
        // what is already in the conversation.
        if (pageNo == 1) {
            if (mConversation.allMessages.size > 0) {
                mConversation.clearAllMessages()
            }
        }
        apiPagerResponse.list.forEach { element ->
            addMessage(element, mConversation)
        }
    }

    /**
     * 添加消息到会话
     */
    private fun addMessage(element: ContactsResponse, mConversation: EMConversation) {
        // For an infoType not handled below, message stays null, so message?.run never runs and
        // the record is dropped without inserting anything.
        var message: EMMessage? = null
        var body: EMMessageBody? = null
        when (element.infoType) {
            "1" -> {
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.TXT)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                }
                body = EMTextMessageBody(element.content)
                message.addBody(body)
                // The translated text travels as an extension attribute next to the original text
                // body.
                message.setAttribute("im_msg_ext_translate_result",element.transContent)

            }
            "2" -> {
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.VOICE)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.VOICE)
                }
                // The voice body is built from the server's duration with an empty local path;
                // only the remote URL and file name point at the audio.
                body = EMVoiceMessageBody(EMAVoiceMessageBody("", element.voiceTime))
                body.setRemoteUrl(element.voicePath)
                body.setFileName(element.voiceName)
                body.setLocalUrl("")
                message.addBody(body)
            }
            "3", "6" -> {
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.IMAGE)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.IMAGE)
                }
                // Types "3" and "6" both become image messages, and content is passed as both
                // constructor arguments. It is also kept in the im_msg_image_path attribute.
                body = EMImageMessageBody(EMAImageMessageBody(element.content, element.content))
                message.addBody(body)

                message.setAttribute("im_msg_image_path", element.content)
            }
            "4" -> { // 红包消息
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.TXT)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                }
                body = EMTextMessageBody(element.content)
                message.addBody(body)

                // Red packet, gift and seller-show records are all TXT messages. They are told
                // apart by this im_chat_msg_ext_system code (288, 304 or 320), with the content
                // kept as the text body.
                message.setAttribute("im_chat_msg_ext_system", 288)
                message.setAttribute("im_msg_ext_redpacket_money", element.redGold)
                message.setAttribute("im_msg_ext_redpacket_desc", element.content)
                message.setAttribute("im_msg_ext_redpacket_id", element.id)
                // An opened red packet gets status 1, and any other gets 0.
                if (element.isOpened) {
                    message.setAttribute("im_msg_ext_redpacket_status", 1)
                } else {
                    message.setAttribute("im_msg_ext_redpacket_status", 0)
                }
            }
            "5" -> { // 礼物消息
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.TXT)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                }
                body = EMTextMessageBody(element.content)
                message.addBody(body)

                message.setAttribute("im_chat_msg_ext_system", 304)
                message.setAttribute("im_msg_ext_gift_url", element.content)
            }
            "7" -> { // 卖家秀
                message = if (CacheUtil.getUser().name == element.sender) {
                    EMMessage.createSendMessage(EMMessage.Type.TXT)
                } else {
                    EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                }
                body = EMTextMessageBody(element.content)
                message.addBody(body)

                message.setAttribute("im_chat_msg_ext_system", 320)
                // The shop attributes are set only when ext is non-empty, after parsing it as JSON
                // into Ext; otherwise the message carries only the system code.
                if (!TextUtils.isEmpty(element.ext)){
                    val ext = GsonUtils.fromJson(element.ext,Ext::class.java)
                    message.setAttribute("im_msg_ext_shop_url", ext.im_msg_ext_shop_url)
                    message.setAttribute("im_msg_ext_shop_title", ext.im_msg_ext_shop_title)
                    message.setAttribute("im_msg_ext_shop_imageUrl", ext.im_msg_ext_shop_imageUrl)
                    message.setAttribute("im_msg_ext_shop_price", ext.im_msg_ext_shop_price)
                }

            }
        }

        // These fields are applied to every message built above, whatever its type.
        message?.run {
            // 设置消息 id，这里直接使用服务器返回的 id
            msgId = element.id
            // 设置消息发送方
            from = element.sender
            // 设置消息创建时间
            setLocalTime(element.addTime.toLong())
            // Both times come from addTime parsed with toLong, with msgTime 100 later. For
            // example, addTime 1000 gives a local time of 1000 and a msgTime of 1100.
            msgTime = element.addTime.toLong() + 100
            // headImg always ends up on the peer: as the other avatar when the cached user sent
            // the record, and as the mine avatar when the peer sent it.
            if (CacheUtil.getUser().name == element.sender) {
                setDirection(EMMessage.Direct.SEND)
                // 设置消息接收方
                to = element.receiver
                // 设置扩展，设置会话列表界面需要的数据
                setAttribute("im_chat_msg_ext_mine_username", CacheUtil.getUser().name)
                setAttribute("im_chat_msg_ext_mine_avatar", CacheUtil.getUser().previewHeader)
                setAttribute("im_chat_msg_ext_other_username", element.receiver)
                setAttribute("im_chat_msg_ext_other_avatar", element.headImg)
            } else {
                setDirection(EMMessage.Direct.RECEIVE)
                // 设置扩展，设置会话列表界面需要的数据
                setAttribute("im_chat_msg_ext_mine_username", element.sender)
                setAttribute("im_chat_msg_ext_mine_avatar", element.headImg)
                setAttribute("im_chat_msg_ext_other_username", CacheUtil.getUser().name)
                setAttribute("im_chat_msg_ext_other_avatar", CacheUtil.getUser().previewHeader)
            }
            // 将消息插入到会话表中
            mConversation.insertMessage(this)
        }
    }
}
