/*
 * Lets the host app supply image loading: callers build an Options with a URL and shape flags, and
 * the implementation loads the image into the ImageView.
 */
package com.solbetro.develop.library.tools.picker;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口，由使用 IM 的应用实现
 */
public interface IPictureLoader {

    void load(Context context, Options options, ImageView imageView);

    /**
     * 加载参数：地址，圆形或圆角（圆角大小 px）
     */
    class Options {
        public String url;
        public boolean isCircle;
        public boolean isRadius;
        public int radiusSize;

        public Options(String url) {
            this.url = url;
        }
    }
}
