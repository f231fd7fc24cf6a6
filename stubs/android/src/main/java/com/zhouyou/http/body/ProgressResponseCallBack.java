// Stand-in for RxEasyHttp (zhouyou): receives upload progress (called on the network thread).
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
