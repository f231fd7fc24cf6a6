/*
 * Drives the swipe of the top card in a CardLayoutManager stack. The layout manager starts the
 * swipe on touch, getMovementFlags lets only layout position 0 move, onChildDraw tilts the card
 * and reports progress, and onSwiped removes its item and refreshes the adapter. The listener is
 * optional and each callback is skipped while it is null.
 */
package com.dortavan.imeet.commonres.weight.cardswipelayout

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Swipes the top card of a CardLayoutManager stack left or right, tilting it while it is dragged. A swiped card's
 * item is taken out of the list the adapter shows at that moment: a BaseQuickAdapter's own list (setNewData swaps
 * it for another), otherwise dataList.
 */
class CardItemTouchHelperCallback<T>(private val adapter: RecyclerView.Adapter<*>, private val dataList: MutableList<T>) :
    ItemTouchHelper.Callback() {
    private var mListener: OnSwipeListener<T>? = null

    fun setOnSwipedListener(listener: OnSwipeListener<T>) {
        mListener = listener
    }

    /**
     * The cast is unchecked, so any BaseQuickAdapter is taken as holding T items. Its data is read
     * on each call, so a list swapped in later is the one that gets edited.
     */
    @Suppress("UNCHECKED_CAST")
    private fun currentList(): MutableList<T> = (adapter as? BaseQuickAdapter<T, *>)?.data ?: dataList

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, if (viewHolder.layoutPosition == 0) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun isLongPressDragEnabled() = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val list = currentList()
        val position = viewHolder.layoutPosition
        // An out-of-range position removes nothing, and the listener then gets a null item.
        val item = if (position in list.indices) list.removeAt(position) else null
        viewHolder.itemView.rotation = 0f
        // A full refresh, because removing item 0 moves every card up one level and
        // CardLayoutManager must lay out the whole stack again.
        adapter.notifyDataSetChanged()
        mListener?.onSwiped(viewHolder, item, if (direction == ItemTouchHelper.LEFT) SWIPED_LEFT else SWIPED_RIGHT)
        if (list.isEmpty()) mListener?.onSwipedClear()
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val threshold = recyclerView.width * getSwipeThreshold(viewHolder)
        // With width 1080 and the default threshold 0.5, the threshold is 540. A dX of -270 gives
        // ratio -0.5 and a tilt of -7.5 degrees, while a dX of 800 is capped at 1 and 15 degrees.
        // A zero-width view gives ratio 0.
        val ratio = if (threshold > 0) (dX / threshold).coerceIn(-1f, 1f) else 0f
        viewHolder.itemView.rotation = ratio * MAX_ROTATION
        val direction = when {
            ratio < 0 -> ItemTouchHelper.LEFT
            ratio > 0 -> ItemTouchHelper.RIGHT
            else -> SWIPING_NONE
        }
        mListener?.onSwiping(viewHolder, ratio, direction)
    }

    /**
     * Resets the tilt when a drag ends without a swipe, so the card settles back upright.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        const val SWIPING_NONE = 1
        const val SWIPED_LEFT = 1
        const val SWIPED_RIGHT = 4
        private const val MAX_ROTATION = 15f
    }
}
