/*
 * Process-wide facade over the IM SDK client. Login is adapted to IMCallback, and logout passes
 * the push-unbind choice through. It also holds the app's picture loader and the avatar style for
 * the IM views.
 */
package com.solbetro.develop.library.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.solbetro.develop.library.im.base.IMCallback;
import com.solbetro.develop.library.tools.picker.IPictureLoader;

/**
 * IM 入口：登录、登出，头像样式和应用提供的图片加载
 */
public class IM {
    private static final IM INSTANCE = new IM();

    /**
     * Null until AIMManager.init sets an APictureLoader.
     */
    private IPictureLoader mPictureLoader;
    // 头像显示为圆形，否则为圆角
    private boolean mCircleAvatar = true;

    public static IM getInstance() {
        return INSTANCE;
    }

    public void setPictureLoader(IPictureLoader pictureLoader) {
        mPictureLoader = pictureLoader;
    }

    public IPictureLoader getPictureLoader() {
        return mPictureLoader;
    }

    public boolean isCircleAvatar() {
        return mCircleAvatar;
    }

    /**
     * 登录
     */
    public void signIn(String account, String password, final IMCallback callback) {
        EMClient.getInstance().login(account, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Login yields no value, so success always reports null.
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String error) {
                // The SDK's error code and text pass through unchanged.
                callback.onError(code, error);
            }
        });
    }

    /**
     * 登出
     *
     * @param unbindToken 是否解绑推送
     */
    public void signOut(boolean unbindToken) {
        EMClient.getInstance().logout(unbindToken);
    }
}
