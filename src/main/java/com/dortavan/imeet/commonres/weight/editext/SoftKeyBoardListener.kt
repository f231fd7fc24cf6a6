/*
 * Watches every global layout pass of the activity's window and compares its visible height with a
 * stored baseline. The first pass only sets the baseline. A drop or rise larger than
 * MIN_KEYBOARD_HEIGHT is reported as the keyboard showing or hiding, and becomes the new baseline.
 */
package com.dortavan.imeet.commonres.weight.editext

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Tells when the soft keyboard opens or closes, from changes of the window's visible height.
 */
class SoftKeyBoardListener private constructor(activity: Activity) {
    private val rootView: View = activity.window.decorView
    /**
     * Zero means no layout pass has been measured yet.
     */
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            rootView.getWindowVisibleDisplayFrame(frame)
            val visibleHeight = frame.height()
            val change = rootViewVisibleHeight - visibleHeight
            when {
                rootViewVisibleHeight == 0 -> rootViewVisibleHeight = visibleHeight
                // For example, with a baseline of 2000 and a visible height of 1200, the change is
                // 800, so keyBoardShow(800) fires and the baseline becomes 1200. Going back to
                // 2000 then gives keyBoardHide(800). Smaller changes leave the baseline as it was.
                change > MIN_KEYBOARD_HEIGHT -> {
                    rootViewVisibleHeight = visibleHeight
                    listener?.keyBoardShow(change)
                }
                -change > MIN_KEYBOARD_HEIGHT -> {
                    rootViewVisibleHeight = visibleHeight
                    listener?.keyBoardHide(-change)
                }
            }
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        /** A smaller change of the visible height is not the keyboard (e.g. the status bar). */
        private const val MIN_KEYBOARD_HEIGHT = 200

        @JvmStatic
        fun setListener(activity: Activity, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
            // Each call makes a new instance, kept alive by the observer it registered.
            SoftKeyBoardListener(activity).listener = onSoftKeyBoardChangeListener
        }
    }
}
