package com.dortavan.imeet.base.pic.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dortavan.imeet.base.pic.style.index.NumberIndexIndicator
import com.dortavan.imeet.base.pic.style.progress.ProgressBarIndicator

/** What the viewer shows: the picture URLs, the one it opens on, and its indicators. */
class TransferConfig private constructor(
    val sourceImageList: List<String>,
    val progressIndicator: ProgressBarIndicator?,
    val indexIndicator: NumberIndexIndicator?,
    /** Only the shown picture loads; the others load when they are paged to. */
    val justLoadHitImage: Boolean
) {
    var nowThumbnailIndex = 0
        private set

    fun setNowThumbnailIndex(index: Int) {
        nowThumbnailIndex = index
    }

    class Builder internal constructor() {
        private var images: List<String> = emptyList()
        private var progress: ProgressBarIndicator? = null
        private var index: NumberIndexIndicator? = null
        private var justLoadHit = false

        fun setSourceImageList(list: List<String>) = apply { images = list }
        fun setProgressIndicator(indicator: ProgressBarIndicator) = apply { progress = indicator }
        fun setIndexIndicator(indicator: NumberIndexIndicator) = apply { index = indicator }
        fun setJustLoadHitImage(justLoadHitImage: Boolean) = apply { justLoadHit = justLoadHitImage }

        /** Ends the builder for pictures shown as thumbnails in the list; the viewer opens full screen over it. */
        fun bindRecyclerView(recyclerView: RecyclerView, imageId: Int) = TransferConfig(images, progress, index, justLoadHit)
    }

    companion object {
        @JvmStatic
        fun build() = Builder()
    }
}
