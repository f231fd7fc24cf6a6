/*
 * Bridges app modules to the IM layer through one routed MessageService implementation. init
 * initializes the AIMManager singleton, and the notification switches at the end read and write
 * their flags through that same singleton. Sign-in and sign-out go through the IM singleton. The
 * chat and gift entry points cache the user in AUMSManager's account map before routing by name.
 * The send methods each build an action message for the receiver with the sender's name and avatar
 * attached, and the circle variants also attach a talk id. Each message is sent without a result
 * callback.
 */
package com.solbetro.develop.app.match.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.chat.EMMessage;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.solbetro.develop.app.match.common.AUMSManager;
import com.solbetro.develop.app.match.im.AIMManager;
import com.solbetro.develop.library.im.IM;
import com.solbetro.develop.library.im.base.IMCallback;
import com.solbetro.develop.library.im.chat.IMChatManager;
import com.solbetro.develop.library.im.router.IMRouter;
import com.solbetro.develop.library.im.utils.IMChatUtils;

import me.jessyan.armscomponent.commonservice.message.service.MessageService;

/**
 * Registered with ARouter under this path, so other modules can obtain the MessageService
 * implementation by path and never reference this class directly.
 */
@Route(path = "/message/service/MessageInfoService", name = "消息模块")
public class MessageServiceImpl implements MessageService {

    private Context mContext;

    @Override
    public void init(Context context) {
        // The context is stored first, and then the IM manager is initialized with it; every
        // notification getter and setter below relies on that same AIMManager instance.
        mContext = context;
        AIMManager.getInstance().init(context);
    }

    /**
     * IM登录
     */
    @Override
    public void toIMLogin(final String imAccount, String imPsd) {
        // The password is lowercased before sign-in, so a null imPsd throws NullPointerException
        // before IM is reached; the callback only logs the outcome and nothing is returned to the
        // caller.
        IM.getInstance().signIn(imAccount, imPsd.toLowerCase(), new IMCallback() {
            @Override
            public void onSuccess(Object context) {
                Log.e("hxLogin", "success");
            }

            @Override
            public void onError(int code, String error) {
                Log.e("hxLogin", "eror" + error);
            }
        });
    }

    /**
     * IM登出
     */
    @Override
    public void toIMLogOut() {
        // Passes true to signOut, and no result is observed here.
        IM.getInstance().signOut(true);
    }

    /**
     * 跳到聊天界面
     */
    @Override
    public void goIMChat(Context context, Object userInfo) {
        // A null userInfo or any other type fails instanceof, so nothing is cached and no screen
        // opens.
        if (userInfo instanceof UserInfoResponse) {
            UserInfoResponse user = (UserInfoResponse) userInfo;
            // The user is cached under getName() before routing, and the router receives only that
            // same name, so the cache key and the routed account must stay the same value.
            AUMSManager.getInstance().mAccountMap.put(user.getName(), user);
            IMRouter.goIMChat(context, user.getName());
        }
    }

    @Override
    public void toSendGift(Context context, Object userInfo) {
        if (userInfo instanceof UserInfoResponse) {
            UserInfoResponse user = (UserInfoResponse) userInfo;
            // Uses the same caching as goIMChat, so the gift screen is opened with the same name
            // key.
            AUMSManager.getInstance().mAccountMap.put(user.getName(), user);
            IMRouter.toSendGift(context, user.getName());
        }
    }

    /**
     * 发送访客通知
     */
    @Override
    public void sendCmdVisitor(Context context, String receiverAccount, String senderName, String senderAvatar) {
        // The action string is the only thing that tells the visitor, praise, gift and circle
        // notices apart; each send method uses its own string.
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_visitor", receiverAccount);
        // senderName is stored under the "username" key and senderAvatar under the "avatar" key. Keep
        // this mapping identical across all the send methods.
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        // A null callback means the caller gets no report of whether the send succeeded or failed.
        IMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * 发送点赞通知
     */
    @Override
    public void sendCmdPraise(Context context, String receiverAccount, String senderName, String senderAvatar) {
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_praise", receiverAccount);
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        IMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * 发送礼物通知
     */
    @Override
    public void sendCmdGift(Context context, String receiverAccount, String senderName, String senderAvatar) {
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_gift", receiverAccount);
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        IMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * 发送circle评论通知，附带talkId
     */
    @Override
    public void sendCmdCircleTalk(Context context, String receiverAccount, String talkId, String senderName, String senderAvatar) {
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_circle_talk", receiverAccount);
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        // Circle notices also put the talk id under a shared id key, so the three circle actions
        // differ only in their action string.
        message.setAttribute("im_msg_ext_id", talkId);
        IMChatManager.getInstance().sendMessage(message, null);
    }


    /**
     * 发送点赞circle的通知
     */
    @Override
    public void sendCmdCirclePraise(Context context, String receiverAccount, String talkId, String senderName, String senderAvatar) {
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_circle_praise", receiverAccount);
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        message.setAttribute("im_msg_ext_id", talkId);
        IMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * 发送打赏circle通知
     */
    @Override
    public void sendCmdCircleReward(Context context, String receiverAccount, String talkId, String senderName, String senderAvatar) {
        EMMessage message = IMChatManager.getInstance().createActionMessage("im_msg_action_circle_reward", receiverAccount);
        message.setAttribute("im_chat_msg_ext_mine_username", senderName);
        message.setAttribute("im_chat_msg_ext_mine_avatar", senderAvatar);
        message.setAttribute("im_msg_ext_id", talkId);
        IMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * 获取未读消息
     */
    @Override
    public int getUnReadCountAll(Context context) {
        // The total comes straight from IMChatUtils and is returned unchanged.
        return IMChatUtils.getUnReadCountAll();
    }

    /**
     *  消息通知设置相关 设置开关
     */
    @Override
    public void setNotify(boolean notify) {
        // Each setter and getter pair below forwards a single flag to AIMManager, so how the flag
        // is stored and what it defaults to are decided there.
        AIMManager.getInstance().setNotify(notify);
    }

    @Override
    public boolean getNotify() {
        return AIMManager.getInstance().isNotify();
    }

    @Override
    public void setNotifySound(boolean playSound) {
        AIMManager.getInstance().setNotifySound(playSound);
    }

    @Override
    public boolean getNotifySound() {
        return AIMManager.getInstance().isNotifySound();
    }

    @Override
    public void setNotifyVibrate(boolean allowVibrate) {
        AIMManager.getInstance().setNotifyVibrate(allowVibrate);
    }

    @Override
    public boolean getNotifyVibrate() {
        return AIMManager.getInstance().isNotifyVibrate();
    }

    @Override
    public void setNotifyDetail(boolean showNotificationDetail) {
        AIMManager.getInstance().setNotifyDetail(showNotificationDetail);
    }

    @Override
    public boolean getNotifyDetail() {
        return AIMManager.getInstance().isNotifyDetail();
    }



}
