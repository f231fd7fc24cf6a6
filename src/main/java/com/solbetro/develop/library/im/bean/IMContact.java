/*
 * Plain holder pairing a sender's username with an avatar, both public and set by the constructor.
 */
package com.solbetro.develop.library.im.bean;

/**
 * 消息发送人：账号和头像
 */
public class IMContact {
    public String mUsername;
    public String mAvatar;

    public IMContact(String username, String avatar) {
        mUsername = username;
        mAvatar = avatar;
    }
}
