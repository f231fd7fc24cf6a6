// Stand-in for MVPArms (JessYan): facade that loads images through the configured BaseImageLoaderStrategy.
package com.jess.arms.http.imageloader;

import android.content.Context;

public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        strategy().loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        strategy().clear(context, config);
    }

    private BaseImageLoaderStrategy strategy() {
        // MVPArms fails here with a NullPointerException from its precondition check, not
        // IllegalStateException.
        if (mStrategy == null) throw new IllegalStateException(
                "No BaseImageLoaderStrategy: set one with GlobalConfigModule.Builder#imageLoaderStrategy");
        return mStrategy;
    }
}
