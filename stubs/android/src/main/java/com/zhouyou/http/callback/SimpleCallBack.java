// Stand-in for RxEasyHttp (zhouyou): a CallBack that only needs onSuccess/onError.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
