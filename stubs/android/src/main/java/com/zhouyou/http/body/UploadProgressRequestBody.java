// Stand-in for RxEasyHttp (zhouyou): a request body that reports how many of its bytes were written (at most every 100 ms, and when done).
package com.zhouyou.http.body;

import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final List<ProgressResponseCallBack> callBacks;

    public UploadProgressRequestBody(RequestBody delegate, List<ProgressResponseCallBack> callBacks) {
        this.delegate = delegate;
        this.callBacks = callBacks;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;
            long last;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = SystemClock.uptimeMillis();
                boolean done = written == total;
                if (done || now - last >= 100) {
                    last = now;
                    for (ProgressResponseCallBack cb : callBacks) cb.onResponseProgress(written, total, done);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
