/*
 * Draws up to four cards stacked in the centre and makes the top one swipeable. Each layout pass
 * scraps all views, then adds them again from the deepest card to item 0. It relies on the
 * callback's adapter refresh after a swipe to restack the remaining cards.
 */
package com.dortavan.imeet.commonres.weight.cardswipelayout

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first SHOW_COUNT items out as a centred stack, item 0 on top and each card below a little smaller and
 * lower. Touching the top card starts a swipe in the given ItemTouchHelper.
 */
class CardLayoutManager(private val recyclerView: RecyclerView, private val itemTouchHelper: ItemTouchHelper) :
    RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val gap = TRANSLATE_Y_DP * recyclerView.resources.displayMetrics.density
        // Item 0 is added last, so it is drawn above the others.
        for (position in minOf(itemCount, SHOW_COUNT) - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            val left = (this.width - width) / 2
            val top = (this.height - height) / 2
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
            // Levels are capped at 2, so positions 2 and 3 share a scale and offset, and the
            // fourth card stays hidden behind the third. For example, at density 3, position 1
            // gets scale 0.95 and 36px down, and position 3 gets 0.9 and 72px.
            val level = minOf(position, SHOW_COUNT - 2)
            view.scaleX = 1 - SCALE_GAP * level
            view.scaleY = 1 - SCALE_GAP * level
            view.translationY = gap * level
            if (position == 0) {
                // The swipe starts on ACTION_DOWN, with no long press, and returning false leaves
                // the event to the view.
                view.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                    }
                    false
                }
            } else {
                // Views are recycled, so a former top card now lying lower must lose its listener.
                view.setOnTouchListener(null)
            }
        }
    }

    companion object {
        private const val SHOW_COUNT = 4
        private const val SCALE_GAP = 0.05f
        private const val TRANSLATE_Y_DP = 12f
    }
}
