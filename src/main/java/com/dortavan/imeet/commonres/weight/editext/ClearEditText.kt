/*
 * Shows the end clear icon only while the field has focus and holds text, re-deciding on every
 * text or focus change through updateClearIcon. ClearCenterEdittext overrides that method to also
 * set the gravity. A tap on the icon empties the field.
 */
package com.dortavan.imeet.commonres.weight.editext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.dortavan.imeet.commonres.R

/**
 * An EditText with a clear icon at its end, shown while it has focus and holds text; tapping the icon empties it.
 */
open class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var clearIcon: Drawable? = null

    init {
        // Bounds must be set by hand, because setCompoundDrawablesRelative draws a drawable at its
        // own bounds.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.edit_clear)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        updateClearIcon()
    }

    protected open fun updateClearIcon() {
        val icon = if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null
        val drawables = compoundDrawablesRelative
        // Only the end slot changes, and the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3])
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Skips calls that come before init has loaded the icon, such as text set during
        // construction.
        if (clearIcon != null) updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.actionMasked == MotionEvent.ACTION_UP) {
            // The end is on the left in RTL. For example, with width 600, paddingRight 20 and a
            // 48px icon, an LTR tap counts when x is 532 or more.
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= paddingLeft + icon.bounds.width()
            else event.x >= width - paddingRight - icon.bounds.width()
            if (onIcon) {
                // Emptying triggers onTextChanged, which hides the icon, and returning true keeps
                // the tap from reaching the base handler.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
