/*
 * Starts the IM chat and send-gift screens and passes the chat id under the extra key
 * "im_chat_id". A non-Activity context gets FLAG_ACTIVITY_NEW_TASK. Only an Activity caller can
 * receive the gift screen's result, under REQUEST_GIFT.
 */
package com.solbetro.develop.library.im.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solbetro.develop.library.im.chat.IMChatActivity;

/**
 * IM 界面跳转
 */
public class IMRouter {
    // 送礼界面的请求码，结果为 20483
    public static final int REQUEST_GIFT = 20482;

    /**
     * 聊天界面
     */
    public static void goIMChat(Context context, String chatId) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("im_chat_id", chatId);
        // Android needs a new task when an activity is started from a Context that is not an
        // Activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 送礼界面，从界面打开时等待其结果
     */
    public static void toSendGift(Context context, String chatId) {
        Intent intent = new Intent();
        // The gift screen is named by a class-name string, so a wrong or moved class shows up only
        // when the start is attempted.
        intent.setClassName(context, "com.solbetro.develop.library.im.chat.gift.IMSendGiftActivity");
        intent.putExtra("im_chat_id", chatId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_GIFT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
