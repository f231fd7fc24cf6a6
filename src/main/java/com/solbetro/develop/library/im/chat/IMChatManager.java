/*
 * Wraps the chat SDK client for one-to-one chat through a single shared instance. It fetches or
 * creates conversations, builds outgoing command and text messages addressed to an account, and
 * sends them. It can pass the delivery result on to an IMCallback.
 */
package com.solbetro.develop.library.im.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solbetro.develop.library.im.base.IMCallback;

/**
 * 会话与消息的管理
 */
public class IMChatManager {
    /**
     * Created eagerly when the class loads and shared by every caller.
     */
    private static final IMChatManager INSTANCE = new IMChatManager();

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取会话，没有时创建
     *
     * @param id   对方账号
     * @param type 0 单聊（应用只有单聊）
     */
    public EMConversation getConversation(String id, int type) {
        // The type argument is not read, and the conversation type is always Chat. Passing true
        // creates the conversation when none exists yet.
        return EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, true);
    }

    /**
     * 创建透传消息
     */
    public EMMessage createActionMessage(String action, String to) {
        // The action string becomes the command body, and setTo addresses the message to the given
        // account.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody(action));
        message.setTo(to);
        return message;
    }

    /**
     * 创建文本消息
     */
    public EMMessage createTextMessage(String content, String to) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    /**
     * 发送消息，callback 可为 null
     */
    public void sendMessage(EMMessage message, final IMCallback<EMMessage> callback) {
        // The status callback is attached before sending so it is in place when the SDK reports.
        // With a null callback the message is sent with no result handling.
        if (callback != null) {
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Hands back the same message object that was sent.
                    callback.onSuccess(message);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onError(code, error);
                }
            });
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
