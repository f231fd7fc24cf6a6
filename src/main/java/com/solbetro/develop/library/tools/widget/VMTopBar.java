/*
 * Builds a white horizontal top bar in code: a back text that calls the host Activity's
 * onBackPressed, a title that fills the middle, and a right-hand container for one view the caller
 * supplies. The setTitle overloads and setTitleColor change only the title, and setCustomView
 * swaps the right-hand content.
 */
package com.solbetro.develop.library.tools.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.tools.utils.VMDimen;

/**
 * 顶部栏：返回、标题、右侧自定义控件
 */
public class VMTopBar extends LinearLayout {
    private final TextView mTitleView;
    private final FrameLayout mCustomContainer;

    public VMTopBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = VMDimen.dp2px(12);
        TextView back = new TextView(context);
        back.setText(R.string.im_back);
        back.setPadding(pad, pad, pad, pad);
        // The context is cast when the back text is tapped, so the bar needs an Activity context
        // or the tap throws ClassCastException.
        back.setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
        addView(back);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(17);
        // Zero width with weight 1 gives the title all the space left after the back text and the
        // right container, at 48 dp tall.
        addView(mTitleView, new LayoutParams(0, VMDimen.dp2px(48), 1));
        mCustomContainer = new FrameLayout(context);
        mCustomContainer.setMinimumWidth(VMDimen.dp2px(56));
        addView(mCustomContainer);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * @param colorRes 颜色资源
     */
    public void setTitleColor(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it through the bar's context.
        mTitleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setCustomView(View view) {
        // Clears the container first so repeated calls replace the right-hand view instead of
        // stacking views.
        mCustomContainer.removeAllViews();
        mCustomContainer.addView(view);
    }
}
