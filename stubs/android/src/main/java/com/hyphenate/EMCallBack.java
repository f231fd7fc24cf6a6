// Stand-in for the Hyphenate IM SDK (not served): result of a sign-in or of a message send.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
