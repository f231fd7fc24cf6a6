package com.dortavan.imeet.commonsdk.imgaEngine.config

import android.widget.ImageView

import com.jess.arms.http.imageloader.ImageConfig

/**
 * One picture to load: its url, the view it goes into, and the pictures shown while it loads
 * (placeholder), when it fails (errorPic) and when the url is null (fallback); 0 shows none.
 */
class CommonImageConfigImpl private constructor(builder: Builder) : ImageConfig() {
    val fallback: Int = builder.fallback

    init {
        this.url = builder.url
        this.imageView = builder.imageView
        this.placeholder = builder.placeholder
        this.errorPic = builder.errorPic
    }

    class Builder {
        internal var url: String? = null
        internal var imageView: ImageView? = null
        internal var placeholder = 0
        internal var errorPic = 0
        internal var fallback = 0

        fun url(url: String?) = apply { this.url = url }
        fun imageView(imageView: ImageView) = apply { this.imageView = imageView }
        fun placeholder(placeholder: Int) = apply { this.placeholder = placeholder }
        fun errorPic(errorPic: Int) = apply { this.errorPic = errorPic }
        fun fallback(fallback: Int) = apply { this.fallback = fallback }
        fun build() = CommonImageConfigImpl(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
