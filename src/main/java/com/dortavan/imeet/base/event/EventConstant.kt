package com.dortavan.imeet.base.event

/**
 * @Description 常量
 *
 */
object EventConstant {
    //登陆
    val EVENT_LOGIN = "EVENT_LOGIN"

    //收到消息
    val EVENT_MESSAGE = "EVENT_MESSAGE"

    //收到透传消息
    val EVENT_CMD_MESSAGE = "EVENT_CMD_MESSAGE"

    //版本升级
    val EVENT_UPGRADE = "EVENT_UPGRADE"

    //用户信息刷新
    val EVENT_UPDATE_USER = "EVENT_UPDATE_USER"

    //好友列表刷新
    val EVENT_UPDATE_FRIENDS = "EVENT_UPDATE_FRIENDS"

    //退出
    val EVENT_EXIT_MESSAGE = "EVENT_EXIT_MESSAGE"

    //账号被禁用
    val EVENT_DISABLE_MESSAGE = "EVENT_DISABLE_MESSAGE"

    //商城分享
    val EVENT_MALL_SHARE = "EVENT_MALL_SHARE"
}
