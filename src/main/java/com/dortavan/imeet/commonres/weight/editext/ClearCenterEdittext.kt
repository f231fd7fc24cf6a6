package com.dortavan.imeet.commonres.weight.editext

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

/**
 * A search box: a ClearEditText whose hint sits in the middle while it is empty and unfocused; typing starts at the
 * left.
 */
class ClearCenterEdittext @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : ClearEditText(context, attrs, defStyleAttr) {

    override fun updateClearIcon() {
        super.updateClearIcon()
        gravity = Gravity.CENTER_VERTICAL or if (!hasFocus() && text.isNullOrEmpty()) Gravity.CENTER_HORIZONTAL else Gravity.START
    }
}
