/*
 * A Dialog styled by the given theme resource, whose content is a view supplied by the caller.
 */
package com.solbetro.develop.library.im.chat.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定视图为内容的弹窗
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
    }
}
