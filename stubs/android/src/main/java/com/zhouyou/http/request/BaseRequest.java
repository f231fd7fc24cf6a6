// Stand-in for RxEasyHttp (zhouyou): builds one OkHttp request (common headers, own headers, params) and runs it off the main thread; results arrive on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.utils.HttpLog;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final String method;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return self();
    }

    public R params(Map<String, ?> keyValues) {
        if (keyValues != null) {
            for (Map.Entry<String, ?> e : keyValues.entrySet()) {
                if (e.getValue() != null) params(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** The body of a non-GET request. */
    protected RequestBody body() {
        return null;
    }

    protected Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : EasyHttp.getInstance().getCommonHeaders().copy().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.copy().entrySet()) builder.header(e.getKey(), e.getValue());
        if ("GET".equals(method)) {
            HttpUrl.Builder u = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            return builder.url(u.build()).get().build();
        }
        return builder.url(httpUrl).method(method, body()).build();
    }

    /**
     * Sends the request. onStart runs now, on this thread; onSuccess (the body as a String, the only type the app asks
     * for) then onCompleted, or onError, run on the main thread unless the returned Disposable was disposed first.
     */
    public <T> Disposable execute(final CallBack<T> callBack) {
        final Call call;
        try {
            call = EasyHttp.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (RuntimeException e) {
            Disposable d = Disposables.empty();
            if (callBack != null) callBack.onStart();
            postError(d, callBack, new ApiException(e, ApiException.ERROR.UNKNOWN));
            return d;
        }
        final Disposable d = Disposables.fromAction(call::cancel);
        if (callBack instanceof ProgressDialogCallBack) ((ProgressDialogCallBack<?>) callBack).subscription(d);
        if (callBack != null) callBack.onStart();
        HttpLog.i("--> " + call.request().method() + " " + call.request().url());
        call.enqueue(new Callback() {
            // The call is sent once, and any failure goes straight to onError, whereas the
            // library's BaseRequest retries network failures such as timeouts, three times by
            // default, before reporting an error.
            @Override
            public void onFailure(Call c, IOException e) {
                HttpLog.e("<-- failed " + c.request().url() + ": " + e);
                postError(d, callBack, new ApiException(e, e instanceof InterruptedIOException
                        ? ApiException.ERROR.TIMEOUT_ERROR : ApiException.ERROR.NETWORD_ERROR));
            }

            @Override
            public void onResponse(Call c, Response response) {
                HttpLog.i("<-- " + response.code() + " " + c.request().url());
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        postError(d, callBack, new ApiException(new IOException("HTTP " + r.code() + " " + r.message()), r.code()));
                    } else {
                        onSuccessResponse(r, callBack, d);
                    }
                } catch (IOException e) {
                    postError(d, callBack, new ApiException(e, ApiException.ERROR.NETWORD_ERROR));
                }
            }
        });
        return d;
    }

    /** Reads a 2xx response on the network thread and posts the result. */
    @SuppressWarnings("unchecked")
    protected <T> void onSuccessResponse(Response response, final CallBack<T> callBack, Disposable d) throws IOException {
        final String body = response.body() == null ? "" : response.body().string();
        postMain(d, () -> {
            if (callBack == null) return;
            callBack.onSuccess((T) body);
            callBack.onCompleted();
        });
    }

    protected static void postMain(final Disposable d, final Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!d.isDisposed()) r.run();
        });
    }

    protected static void postError(Disposable d, final CallBack<?> callBack, final ApiException e) {
        postMain(d, () -> {
            if (callBack != null) callBack.onError(e);
        });
    }
}
