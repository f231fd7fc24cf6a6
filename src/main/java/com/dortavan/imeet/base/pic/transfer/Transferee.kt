package com.dortavan.imeet.base.pic.transfer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Full-screen picture viewer: a pager over the configured picture URLs; a tap on a picture closes it. */
class Transferee private constructor(private val context: Context) {
    private var config: TransferConfig? = null

    fun apply(config: TransferConfig): Transferee {
        this.config = config
        return this
    }

    fun show() {
        val config = config ?: return
        val images = config.sourceImageList
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        val pager = ViewPager(context)
        val pages = HashMap<Int, FrameLayout>()

        fun load(position: Int) {
            val page = pages[position] ?: return
            if (page.tag != null) return
            page.tag = images[position]
            val progress = config.progressIndicator?.attach(page)
            Glide.with(context).load(images[position]).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    return false
                }
            }).into(page.getChildAt(0) as ImageView)
        }

        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size
            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = FrameLayout(context)
                page.addView(ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                container.addView(page)
                pages[position] = page
                if (!config.justLoadHitImage || position == pager.currentItem) load(position)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
                pages.remove(position)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                config.indexIndicator?.onShow(position, images.size)
                load(position)
            }
        })
        pager.currentItem = config.nowThumbnailIndex
        root.addView(pager)
        config.indexIndicator?.attach(root)
        config.indexIndicator?.onShow(pager.currentItem, images.size)
        dialog.setContentView(root)
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun getDefault(context: Context) = Transferee(context)
    }
}
