package me.jessyan.armscomponent.commonservice.message.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 暴露消息组件服务给其他组件
 */
public interface
MessageService extends IProvider {

    /**
     * 去IM聊天页
     */
    void goIMChat(Context context, Object userInfo);

    /**
     * 去送礼
     */
    void toSendGift(Context context, Object userInfo);

    /**
     * 发送点赞消息
     */
    void sendCmdPraise(Context context,String receiverAccount,String senderName,String senderAvatar);

    /**
     * 来访消息
     */
    void sendCmdVisitor(Context context,String receiverAccount,String senderName,String senderAvatar);

    /**
     * 收到礼物
     */
    void sendCmdGift(Context context,String receiverAccount,String senderName,String senderAvatar);
    /**
     * 发消息-圈子||动态-点赞
     */
    void sendCmdCirclePraise(Context context,String receiverAccount,String feedId,String senderName,String senderAvatar);
    /**
     * 发消息-圈子-打赏
     */
    void sendCmdCircleReward(Context context,String receiverAccount,String feedId,String senderName,String senderAvatar);
    /**
     * 发消息-圈子||动态-评论/回复评论
     */
    void sendCmdCircleTalk(Context context,String receiverAccount,String feedId,String senderName,String senderAvatar);

    /**
     * 存新消息通知开关
     */
    void setNotify(boolean isOpen);

    /**
     * 取新消息通知开关
     */
    boolean getNotify();

    /**
     * 存是否声音开关
     */
    void setNotifySound(boolean isOpen);

    /**
     * 取是否声音开关
     */
    boolean getNotifySound();

    /**
     * 存振动开关
     */
    void setNotifyVibrate(boolean isOpen);

    /**
     * 取振动开关
     */
    boolean getNotifyVibrate();

    /**
     * 存通知详情开关
     */
    void setNotifyDetail(boolean isOpen);

    /**
     * 取通知详情开关
     */
    boolean getNotifyDetail();

    /**
     * 获取IM所有未读数量
     */
    int getUnReadCountAll(Context context);

    /**
     * 登出IM
     */
    void toIMLogOut();

    /**
     * 登录IM
     */
    void toIMLogin(String imUserID,String imPassWord);
}
