// Stand-in for MagicIndicator (hackware1993): dp to whole pixels, given as a float because the app's callers use it both as
// a float and through toFloat().
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    public static float dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
