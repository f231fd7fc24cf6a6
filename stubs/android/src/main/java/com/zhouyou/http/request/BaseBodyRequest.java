// Stand-in for RxEasyHttp (zhouyou): a request with a body: params form-urlencoded, or multipart (with upload progress) once a file is added.
package com.zhouyou.http.request;

import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.body.UploadProgressRequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    private final List<Object[]> fileParams = new ArrayList<>(); // {key, File, ProgressResponseCallBack}

    protected BaseBodyRequest(String url, String method) {
        super(url, method);
    }

    public R params(String key, File file, ProgressResponseCallBack responseCallBack) {
        fileParams.add(new Object[]{key, file, responseCallBack});
        return self();
    }

    public R addFileParams(String key, List<File> files, ProgressResponseCallBack responseCallBack) {
        if (files != null) for (File file : files) params(key, file, responseCallBack);
        return self();
    }

    @Override
    protected RequestBody body() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
        List<ProgressResponseCallBack> callBacks = new ArrayList<>();
        for (Object[] p : fileParams) {
            File file = (File) p[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart((String) p[0], file.getName(), RequestBody.create(mediaType, file));
            if (p[2] != null && !callBacks.contains(p[2])) callBacks.add((ProgressResponseCallBack) p[2]);
        }
        RequestBody body = multipart.build();
        return callBacks.isEmpty() ? body : new UploadProgressRequestBody(body, callBacks);
    }
}
