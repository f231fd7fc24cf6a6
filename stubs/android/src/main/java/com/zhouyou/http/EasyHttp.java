// Stand-in for RxEasyHttp (zhouyou): global HTTP settings (common headers, timeouts, proxy, debug log) and the entry points that create requests.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.cache.converter.IDiskConverter;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DeleteRequest;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.utils.HttpLog;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final long DEFAULT_MILLISECONDS = 60000;
    private static volatile EasyHttp sInstance;
    private static Application sContext;
    private final HttpHeaders mCommonHeaders = new HttpHeaders();
    private long mReadTimeOut = DEFAULT_MILLISECONDS;
    private long mWriteTimeOut = DEFAULT_MILLISECONDS;
    private long mConnectTimeout = DEFAULT_MILLISECONDS;
    private Proxy mProxy;
    private IDiskConverter mDiskConverter;
    private OkHttpClient mClient;

    private EasyHttp() {
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        // RxEasyHttp throws ExceptionInInitializerError here, an Error that catch (Exception) does
        // not catch, while this stub throws IllegalStateException.
        if (sContext == null) throw new IllegalStateException("Please call EasyHttp.init(this) in Application to initialize!");
        return sContext;
    }

    public static EasyHttp getInstance() {
        if (sInstance == null) {
            synchronized (EasyHttp.class) {
                if (sInstance == null) sInstance = new EasyHttp();
            }
        }
        return sInstance;
    }

    public static GetRequest get(String url) { return new GetRequest(url); }

    public static PostRequest post(String url) { return new PostRequest(url); }

    public static DeleteRequest delete(String url) { return new DeleteRequest(url); }

    public static DownloadRequest downLoad(String url) { return new DownloadRequest(url); }

    /** Logs each request and its outcome under the tag when isPrintException is true. */
    public EasyHttp debug(String tag, boolean isPrintException) {
        if (tag != null) HttpLog.customTagPrefix = tag;
        // Only the flags are set here. RxEasyHttp also adds a logging interceptor to its client
        // builder, but the client from getOkHttpClient in this stub carries no interceptor.
        HttpLog.enabled = isPrintException;
        return this;
    }

    /** Adds to (or replaces values in) the headers sent with every request. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        mCommonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    /** Timeouts are in milliseconds. */
    public synchronized EasyHttp setReadTimeOut(long readTimeOut) { mReadTimeOut = readTimeOut; mClient = null; return this; }

    public synchronized EasyHttp setWriteTimeOut(long writeTimeout) { mWriteTimeOut = writeTimeout; mClient = null; return this; }

    public synchronized EasyHttp setConnectTimeout(long connectTimeout) { mConnectTimeout = connectTimeout; mClient = null; return this; }

    public synchronized EasyHttp setOkproxy(Proxy proxy) { mProxy = proxy; mClient = null; return this; }

    /** The converter of the disk cache (used by cached requests; the app sends none). */
    public EasyHttp setCacheDiskConverter(IDiskConverter converter) {
        if (converter == null) throw new NullPointerException("converter == null");
        mDiskConverter = converter;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS);
            if (mProxy != null) builder.proxy(mProxy);
            mClient = builder.build();
        }
        return mClient;
    }
}
