/*
 * Backs the app's image loader with Glide, copying a CommonImageConfigImpl's settings into one
 * request.
 */
package com.dortavan.imeet.commonsdk.imgaEngine.Strategy

import android.content.Context

import com.bumptech.glide.Glide
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy

/** Loads the pictures of the whole app with Glide. */
class CommonGlideImageLoaderStrategy : BaseImageLoaderStrategy<CommonImageConfigImpl> {

    override fun loadImage(ctx: Context, config: CommonImageConfigImpl) {
        // Glide.with ties the request to the lifecycle of ctx.
        Glide.with(ctx).load(config.url)
            .placeholder(config.placeholder)
            .error(config.errorPic)
            .fallback(config.fallback)
            .into(config.imageView)
    }

    override fun clear(ctx: Context, config: CommonImageConfigImpl) {
        // Cancels any pending load into the view and frees what it holds.
        Glide.with(ctx).clear(config.imageView)
    }
}
