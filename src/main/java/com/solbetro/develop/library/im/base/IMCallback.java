/*
 * Callback for IM operations: a typed result on success, and the SDK's code and message on
 * failure.
 */
package com.solbetro.develop.library.im.base;

/**
 * IM 操作结果回调
 */
public interface IMCallback<T> {

    void onSuccess(T t);

    void onError(int code, String error);
}
