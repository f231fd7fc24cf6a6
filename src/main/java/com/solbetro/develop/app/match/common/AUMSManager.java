/*
 * Process-wide cache of chat partners' profiles, keyed by IM account; IMChatActivity reads a
 * partner's avatar from mAccountMap when sending.
 */
package com.solbetro.develop.app.match.common;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天对象的资料，按 IM 账号（会员名）保存
 */
public class AUMSManager {
    private static final AUMSManager INSTANCE = new AUMSManager();

    public Map<String, UserInfoResponse> mAccountMap = new HashMap<>();

    public static AUMSManager getInstance() {
        return INSTANCE;
    }
}
