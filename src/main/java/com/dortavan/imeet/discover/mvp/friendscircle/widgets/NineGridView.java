/*
 * Lays out child views from a NineGridAdapter in a grid three cells wide. setAdapter syncs the
 * children with the adapter, offering each existing child back for reuse and wiring its click to
 * OnImageClickListener with its index. onMeasure sizes equal square cells from the width, and
 * onLayout places child i at column i % 3 and row i / 3.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dortavan.imeet.base.utils.SizeUtils;

/**
 * 九宫格: up to nine pictures of a post in rows of three square cells; a tap on one reports its index.
 */
public class NineGridView extends ViewGroup {
    private NineGridAdapter<?> mAdapter;
    private OnImageClickListener mOnImageClickListener;
    private final int mSpace = SizeUtils.dp2px(4f);

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        mAdapter = adapter;
        // More than nine items are cut to nine: with 12 pictures only indices 0 to 8 get views; a
        // null adapter yields no children.
        int count = adapter == null ? 0 : Math.min(9, adapter.getCount());
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The child already at this index is offered back; if the adapter returns it, it stays
            // in place, otherwise it is replaced at the same index.
            View view = adapter.getView(i, old);
            final int index = i;
            // The listener is read at click time, so setting it after setAdapter still works; the
            // index is fixed per cell.
            view.setOnClickListener(v -> {
                if (mOnImageClickListener != null) mOnImageClickListener.onImageClick(index, v);
            });
            if (view != old) {
                if (old != null) removeViewAt(i);
                addView(view, i);
            }
        }
        // Leftover cells of a longer earlier list are dropped: 6 cells before and 4 now removes
        // cells 4 and 5.
        if (getChildCount() > count) removeViews(count, getChildCount() - count);
        requestLayout();
    }

    public NineGridAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Two gaps between three columns: width 312, no padding and a 6 px gap give cells of 100
        // px.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * mSpace) / 3;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Rounds up to whole rows: 4 pictures need 2 rows, so the height is 2 × 100 + 6 = 206 plus
        // padding; no children gives height 0.
        int rows = (n + 2) / 3;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * mSpace + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cells are square, so the measured width serves as the height too.
            int cell = child.getMeasuredWidth();
            // Child 4 sits in column 1, row 1: left and top are each one cell plus one gap past
            // the padding.
            int left = getPaddingLeft() + (i % 3) * (cell + mSpace);
            int top = getPaddingTop() + (i / 3) * (cell + mSpace);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /** The pictures of the grid: how many, the item of one, and the view showing it (convertView is the one there before). */
    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int index);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
