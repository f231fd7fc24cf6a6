/*
 * Returns the unread message total across all conversations, read from the Hyphenate EMClient chat
 * manager.
 */
package com.solbetro.develop.library.im.utils;

import com.hyphenate.chat.EMClient;

public class IMChatUtils {

    /**
     * 所有会话的未读数
     */
    public static int getUnReadCountAll() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }
}
