// Stand-in for RxEasyHttp (zhouyou): upload progress callback delivered on the Android main thread.
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    @Override
    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
        new Handler(Looper.getMainLooper()).post(() -> onUIResponseProgress(bytesWritten, contentLength, done));
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
