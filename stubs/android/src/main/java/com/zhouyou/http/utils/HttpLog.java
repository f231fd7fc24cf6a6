// Stand-in for RxEasyHttp (zhouyou): the library's logger, on only after EasyHttp.debug(tag, true).
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {
    public static String customTagPrefix = "RxEasyHttp";
    public static boolean enabled;

    private HttpLog() {
    }

    public static void i(String message) {
        if (enabled) Log.i(customTagPrefix, message);
    }

    public static void e(String message) {
        if (enabled) Log.e(customTagPrefix, message);
    }
}
