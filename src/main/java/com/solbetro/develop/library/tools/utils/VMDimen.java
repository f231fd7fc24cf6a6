/*
 * Converts dp to pixels with the system display density and rounds half up: at density 2.625, 12
 * dp gives 31.5 + 0.5, so 32.
 */
package com.solbetro.develop.library.tools.utils;

import android.content.res.Resources;

/**
 * 尺寸转换
 */
public class VMDimen {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
