package com.dortavan.imeet.commonres.weight.cardswipelayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Events of a card stack driven by CardItemTouchHelperCallback.
 */
interface OnSwipeListener<T> {
    /**
     * While the top card is dragged: ratio from -1 (far left) to 1 (far right) of the swipe threshold, direction
     * ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, or CardItemTouchHelperCallback.SWIPING_NONE back in the middle.
     */
    fun onSwiping(viewHolder: RecyclerView.ViewHolder, ratio: Float, direction: Int)

    /**
     * The card has gone and its item left the list: direction CardItemTouchHelperCallback.SWIPED_LEFT (1) or
     * SWIPED_RIGHT (4).
     */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, t: T?, direction: Int)

    /** The last card has gone. */
    fun onSwipedClear()
}
