// Stand-in for RxEasyHttp (zhouyou): a request's callbacks; onStart on the calling thread, the others on the Android main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onStart();

    /** After onSuccess; not called after onError. */
    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
