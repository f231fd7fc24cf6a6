/*
 * Bridges the IM SDK to the app once init() registers it as the message listener. Each received
 * message is posted on EVENT_MESSAGE and may raise a system notification. A command message either
 * marks a sent red packet as opened or becomes a CmdMessageEvent on EVENT_CMD_MESSAGE. The
 * notification switches are read fresh from MMKV for every message, so a change applies to the
 * next one.
 */
package com.solbetro.develop.app.match.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dortavan.imeet.app.event.CmdMessageEvent;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solbetro.develop.app.match.R;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.chat.IMChatManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 应用的 IM 管理：收到的消息发到 EVENT_MESSAGE 并按通知设置提醒，透传消息发到 EVENT_CMD_MESSAGE；保存通知设置
 */
public class AIMManager implements EMMessageListener {
    private static final AIMManager INSTANCE = new AIMManager();
    private static final String CHANNEL = "im_message";

    private Context mContext;

    public static AIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置图片加载并监听消息，只做一次
     */
    public synchronized void init(Context context) {
        // A second call returns here; synchronized keeps two concurrent first calls from both
        // registering the listener.
        if (mContext != null) {
            return;
        }
        // Keeps the application context, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        IM.getInstance().setPictureLoader(new APictureLoader());
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            LiveEventBus.get(EventConstant.INSTANCE.getEVENT_MESSAGE()).post(message);
            // Each message is posted before the notification check, so in-app listeners see it
            // even with notifications off.
            notifyMessage(message);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String action = ((EMCmdMessageBody) message.getBody()).action();
            if ("im_msg_action_open_red".equals(action)) {
                // 对方领取了我发的红包
                EMMessage packet = IMChatManager.getInstance().getConversation(message.getFrom(), 0)
                        .getMessage(message.getStringAttribute("im_chat_msg_id", ""), false);
                // The packet is found by im_chat_msg_id in the sender's conversation.
                // IMChatActivity uses that same msgId as the packet id. If no message matches, the
                // command is skipped.
                if (packet != null) {
                    packet.setAttribute("im_msg_ext_redpacket_status", 1);
                    EMClient.getInstance().chatManager().updateMessage(packet);
                    // Status 1 is saved through updateMessage, and the packet is reposted on
                    // EVENT_MESSAGE, where an open chat with that sender refreshes.
                    LiveEventBus.get(EventConstant.INSTANCE.getEVENT_MESSAGE()).post(packet);
                }
            } else {
                // Any other action is counted through CacheUtil.addRedCount and sent out as a
                // CmdMessageEvent; the sender name falls back to the sender id.
                CacheUtil.INSTANCE.addRedCount(action);
                new CmdMessageEvent(message.getStringAttribute("im_msg_ext_id", ""),
                        message.getStringAttribute("im_chat_msg_ext_mine_username", message.getFrom()),
                        message.getStringAttribute("im_chat_msg_ext_mine_avatar", ""), action)
                        .post(EventConstant.INSTANCE.getEVENT_CMD_MESSAGE());
            }
        }
    }

    /**
     * 新消息通知：声音、振动按设置，不显示详情时只提示有新消息
     */
    private void notifyMessage(EMMessage message) {
        // Master switch, on by default; when off, no sound, vibration or notification follows.
        if (!isNotify()) {
            return;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 8.0 起声音、振动由渠道决定，渠道建后不可改：每种组合一个渠道
        String channel = CHANNEL + (isNotifySound() ? "_sound" : "") + (isNotifyVibrate() ? "_vibrate" : "");
        // With sound on and vibrate off the id is "im_message_sound"; with both off it is plain
        // "im_message", so at most four channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel c = new NotificationChannel(channel,
                    mContext.getString(R.string.im_new_message), NotificationManager.IMPORTANCE_DEFAULT);
            // Sound off needs an explicit null sound, because a new channel otherwise plays the
            // default.
            if (!isNotifySound()) {
                c.setSound(null, null);
            }
            c.enableVibration(isNotifyVibrate());
            manager.createNotificationChannel(c);
        }
        // The message text shows only when detail is on and the body is text; any other body, or
        // detail off, shows the generic new-message string.
        String text = isNotifyDetail() && message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : mContext.getString(R.string.im_new_message);
        // Without channels, the builder's defaults carry the same choice: sound alone gives
        // DEFAULT_SOUND, both give the OR of the two flags, and neither gives 0.
        int defaults = (isNotifySound() ? Notification.DEFAULT_SOUND : 0) | (isNotifyVibrate() ? Notification.DEFAULT_VIBRATE : 0);
        // The id is the hash of the conversation id, so a newer message from the same conversation
        // replaces the earlier notification.
        manager.notify(message.conversationId().hashCode(), new NotificationCompat.Builder(mContext, channel)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(message.getStringAttribute("im_chat_msg_ext_mine_username", message.getFrom()))
                .setContentText(text)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Every getter below defaults to true, so each switch is on until set off.
     */
    private static MMKV settings() {
        return MMKV.mmkvWithID("im");
    }

    public void setNotify(boolean notify) {
        settings().encode("notify", notify);
    }

    public boolean isNotify() {
        return settings().decodeBool("notify", true);
    }

    public void setNotifySound(boolean sound) {
        settings().encode("notify_sound", sound);
    }

    public boolean isNotifySound() {
        return settings().decodeBool("notify_sound", true);
    }

    public void setNotifyVibrate(boolean vibrate) {
        settings().encode("notify_vibrate", vibrate);
    }

    public boolean isNotifyVibrate() {
        return settings().decodeBool("notify_vibrate", true);
    }

    public void setNotifyDetail(boolean detail) {
        settings().encode("notify_detail", detail);
    }

    public boolean isNotifyDetail() {
        return settings().decodeBool("notify_detail", true);
    }
}
