package com.dortavan.imeet.commonres.weight.recyclerview

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

/**
 * Drag and drop in the photo grid of a new moment, WeChat style (the long press starts it with
 * ItemTouchHelper.startDrag): a photo trades places with the photos it passes over, and a photo let go over the delete
 * bar, i.e. below the bottom of the scroll view (or of the visible window), leaves images, the list the adapter
 * (the grid's PhotoPublishAdapter) shows. The "add" tile neither moves nor gives up its place.
 */
class WXTouchHelper(
    private val activity: Activity,
    private val adapter: RecyclerView.Adapter<*>,
    private val images: ArrayList<String>,
    private val scrollView: NestedScrollView
) : ItemTouchHelper.Callback() {
    private var dragListener: DragListener? = null
    private var inDeleteZone = false

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    private fun isPhoto(position: Int) = position in images.indices && images[position] != ADD

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isPhoto(viewHolder.adapterPosition)) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) else 0

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (!isPhoto(from) || !isPhoto(to)) return false
        if (from < to) for (i in from until to) Collections.swap(images, i, i + 1)
        else for (i in from downTo to + 1) Collections.swap(images, i, i - 1)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            inDeleteZone = false
            dragListener?.dragState(true)
        }
    }

    /** Top of the delete bar in window coordinates. */
    private fun deleteZoneTop(): Int {
        val at = IntArray(2)
        scrollView.getLocationInWindow(at)
        val visible = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visible)
        return minOf(at[1] + scrollView.height, visible.bottom)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) return
        if (isCurrentlyActive) {
            val at = IntArray(2)
            viewHolder.itemView.getLocationInWindow(at)
            val inZone = at[1] + viewHolder.itemView.height >= deleteZoneTop()
            if (inZone != inDeleteZone) {
                inDeleteZone = inZone
                dragListener?.deleteState(inZone)
            }
        } else if (inDeleteZone) {
            // let go over the bar: the photo does not fly back before it is removed
            viewHolder.itemView.visibility = View.INVISIBLE
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (inDeleteZone) {
            inDeleteZone = false
            viewHolder.itemView.visibility = View.VISIBLE
            val position = viewHolder.adapterPosition
            if (isPhoto(position)) {
                images.removeAt(position)
                adapter.notifyDataSetChanged()
                dragListener?.deleteOk()
            }
            dragListener?.deleteState(false)
        }
        dragListener?.dragState(false)
        dragListener?.clearView()
    }

    interface DragListener {
        /** Whether the dragged photo is over the delete bar now. */
        fun deleteState(delete: Boolean)

        /** A drag started (true) or ended (false). */
        fun dragState(start: Boolean)

        /** The drag is over and the grid settled. */
        fun clearView()

        /** A photo was removed from the list. */
        fun deleteOk()
    }

    companion object {
        private const val ADD = "add"
    }
}
