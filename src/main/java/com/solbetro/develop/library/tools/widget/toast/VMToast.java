/*
 * Keeps a context and a string resource id from make and shows them as a short toast when error is
 * called; each call to error shows a new toast.
 */
package com.solbetro.develop.library.tools.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class VMToast {
    private final Context mContext;
    private final int mResId;

    private VMToast(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public static VMToast make(Context context, int resId) {
        return new VMToast(context, resId);
    }

    /**
     * 错误提示
     */
    public void error() {
        Toast.makeText(mContext, mResId, Toast.LENGTH_SHORT).show();
    }
}
