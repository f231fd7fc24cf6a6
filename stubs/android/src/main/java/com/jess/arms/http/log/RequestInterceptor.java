// Stand-in for MVPArms (JessYan): OkHttp interceptor applying the GlobalHttpHandler and logging traffic at the chosen level.
package com.jess.arms.http.log;

import android.util.Log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    public enum Level { NONE, REQUEST, RESPONSE, ALL }

    private static final String TAG = "ArmsHttpLog";
    private static final long MAX_TEXT = 1024 * 1024;
    private final GlobalHttpHandler mHandler;
    private final Level printLevel;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.mHandler = handler;
        this.printLevel = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) request = mHandler.onHttpRequestBefore(chain, request);
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        String text = null;
        // The 1 MiB cap is the stub's own: larger bodies of known length give null text, and
        // unknown-length bodies are read up to 1 MiB, while MVPArms reads the whole body.
        if (responseBody != null && isText(responseBody.contentType())
                && responseBody.contentLength() <= MAX_TEXT) {
            text = response.peekBody(MAX_TEXT).string();
        }
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " ("
                    + (System.nanoTime() - start) / 1000000 + " ms)\n" + response.headers() + (text == null ? "" : text));
        }
        if (mHandler != null) return mHandler.onHttpResultResponse(text, chain, response);
        return response;
    }

    static boolean isText(MediaType type) {
        // A missing content type counts as text in this stub, while MVPArms treats it as not
        // parseable and gives the handler null.
        if (type == null) return true;
        String t = type.type() + "/" + type.subtype();
        return type.type().equals("text") || t.contains("json") || t.contains("xml") || t.contains("html")
                || t.contains("x-www-form-urlencoded") || t.contains("plain");
    }
}
