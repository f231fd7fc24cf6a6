package com.dortavan.imeet.commonres.weight.recyclerview

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * Taps and long presses on a RecyclerView's items, found from the touch point; a tap beside every item goes to
 * onOtherClick. It only watches the touches, it never takes them.
 */
abstract class OnRecyclerItemClickListener(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {
    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) onItemClick(recyclerView.getChildViewHolder(child)) else onOtherClick(e)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            onLongClick(recyclerView.getChildViewHolder(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder)

    abstract fun onLongClick(viewHolder: RecyclerView.ViewHolder)

    abstract fun onOtherClick(e: MotionEvent)
}
