/*
 * Holds what the red packet popup shows and how it behaves. Its fields are public and mutable, and
 * RedPacketViewHolder.opened() writes status back into the same object.
 */
package com.solbetro.develop.library.im.chat.redpacket;

/**
 * 红包弹窗数据
 */
public class RedPacketEntity {
    public String name;
    public String avatar;
    public String money;
    public String desc;
    // 0 未领取，1 已领取
    public int status;
    // 是否自己发出的红包
    public boolean isSend;

    public RedPacketEntity(String name, String avatar, String money, String desc, int status, boolean isSend) {
        this.name = name;
        this.avatar = avatar;
        this.money = money;
        this.desc = desc;
        this.status = status;
        this.isSend = isSend;
    }
}
