/*
 * Implements the picker library's picture loading with Glide for the IM screens, applying the
 * requested crop.
 */
package com.solbetro.develop.app.match.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.solbetro.develop.library.tools.picker.IPictureLoader;

/**
 * IM 的图片加载，用 Glide
 */
public class APictureLoader implements IPictureLoader {

    @Override
    public void load(Context context, Options options, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(context).load(options.url);
        // Circle wins over radius. Rounding needs both isRadius and a radiusSize above 0, so
        // radius 0 loads the image unshaped.
        if (options.isCircle) {
            request = request.circleCrop();
        } else if (options.isRadius && options.radiusSize > 0) {
            request = request.transform(new RoundedCorners(options.radiusSize));
        }
        request.into(imageView);
    }
}
