// Stand-in for RxEasyHttp (zhouyou): an ordered set of request headers (null keys/values are ignored).
package com.zhouyou.http.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public synchronized void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public synchronized void put(HttpHeaders headers) {
        if (headers != null && headers != this) {
            synchronized (headers) {
                headersMap.putAll(headers.headersMap);
            }
        }
    }

    public synchronized LinkedHashMap<String, String> copy() {
        return new LinkedHashMap<>(headersMap);
    }
}
