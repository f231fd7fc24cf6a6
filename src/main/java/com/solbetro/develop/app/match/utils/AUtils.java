package com.solbetro.develop.app.match.utils;

import android.app.Activity;

import com.solbetro.develop.library.im.utils.IMUtils;
import com.solbetro.develop.library.tools.utils.VMTheme;

/**
 * 描述：工具类
 */
public class AUtils extends IMUtils {

    /**
     * 设置状态栏
     */
    public static void setDarkStatusBar(Activity activity, boolean isDarkFont) {
        // Forwards to VMTheme; isDarkFont chooses dark or light status bar text.
        VMTheme.setDarkStatusBar(activity, isDarkFont);
    }

}
