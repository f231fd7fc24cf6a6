// Stand-in for RxEasyHttp (zhouyou): a GET whose body is written to savePath/saveName, reporting progress then the file's path.
package com.zhouyou.http.request;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.DownloadProgressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url, "GET");
    }

    /** Folder to save into; default: the app's external Download folder, else files/download. */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    /** File name; default: the url's last path segment. */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected <T> void onSuccessResponse(Response response, CallBack<T> callBack, Disposable d) throws IOException {
        final DownloadProgressCallBack<T> cb = callBack instanceof DownloadProgressCallBack ? (DownloadProgressCallBack<T>) callBack : null;
        File dir = savePath != null ? new File(savePath) : defaultDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        final File file = new File(dir, saveName != null ? saveName : defaultName(response));
        ResponseBody body = response.body();
        final long total = body == null ? 0 : body.contentLength();
        long read = 0;
        try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long last = SystemClock.uptimeMillis();
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (d.isDisposed()) break;
                out.write(buffer, 0, n);
                read += n;
                long now = SystemClock.uptimeMillis();
                if (cb != null && total != 0 && now - last >= 100) {
                    last = now;
                    final long r = read;
                    postMain(d, () -> cb.update(r, total, false));
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (d.isDisposed()) {
            file.delete();
            return;
        }
        final long done = read;
        postMain(d, () -> {
            if (cb == null) return;
            if (done > 0) cb.update(done, total < 0 ? done : total, true); // nothing to report for an empty body
            cb.onComplete(file.getAbsolutePath());
            cb.onCompleted();
        });
    }

    private static File defaultDir() {
        Context context = EasyHttp.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), "download");
    }

    private String defaultName(Response response) {
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
