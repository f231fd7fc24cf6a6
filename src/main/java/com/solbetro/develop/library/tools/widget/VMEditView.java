/*
 * An AppCompatEditText with only the two-argument constructor, so it can be created by layout
 * inflation but not from code with a Context alone.
 */
package com.solbetro.develop.library.tools.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框
 */
public class VMEditView extends AppCompatEditText {

    public VMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
