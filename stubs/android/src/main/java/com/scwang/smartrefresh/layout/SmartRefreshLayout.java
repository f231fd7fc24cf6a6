// Stand-in for SmartRefreshLayout 1.x (scwang90), in what it calls pure scroll mode: the content (first child) can be pulled
// down past its top (header) and up past its bottom (footer), following the finger at half speed up to twice the edge
// height, and springs back when let go; the listener hears each step. Nothing is refreshed or loaded.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    /**
     * Empty objects that the listener receives but that are never laid out or drawn;
     * SmartRefreshLayout hands the listener the header and footer it actually shows.
     */
    private final RefreshHeader header = new RefreshHeader() { };
    private final RefreshFooter footer = new RefreshFooter() { };
    private final int touchSlop;
    private final int edgeHeight;
    private OnMultiPurposeListener listener;
    private RefreshState state = RefreshState.None;
    private ValueAnimator rebound;
    private boolean dragging;
    private float downY, lastY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean canPull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return content != null && dy != 0 && !content.canScrollVertically(dy > 0 ? -1 : 1);
    }

    /** Starts a pull once the finger has gone past the touch slop towards an edge the content cannot scroll past. */
    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - downY;
        if (!dragging && Math.abs(dy) > touchSlop && (offset != 0 || canPull(dy))) {
            dragging = true;
            lastY = event.getY();
            setState(offset > 0 || (offset == 0 && dy > 0) ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                if (rebound != null) rebound.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) release();
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (dragging) {
                    float next = offset + (event.getY() - lastY) * DRAG_RATE;
                    // one pull stays on its side: a pull down pushed back up stops at the top
                    moveTo(state == RefreshState.PullDownToRefresh ? Math.max(0, next) : Math.min(0, next), true);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging || offset != 0) release();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float to, boolean isDragging) {
        int max = 2 * edgeHeight;
        // Clamps the offset hard at twice the edge height; SmartRefreshLayout instead damps the
        // pull along a curve that approaches its maximum drag height, so the content slows before
        // it stops.
        offset = Math.max(-max, Math.min(max, to));
        if (getChildCount() > 0) getChildAt(0).setTranslationY(offset);
        if (listener == null) return;
        int at = Math.round(Math.abs(offset));
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullDownCanceled) {
            listener.onHeaderMoving(header, isDragging, at / (float) edgeHeight, at, edgeHeight, max);
        } else {
            listener.onFooterMoving(footer, isDragging, at / (float) edgeHeight, at, edgeHeight, max);
        }
    }

    private void release() {
        boolean down = offset > 0;
        if (listener != null) {
            if (down) listener.onHeaderReleased(header, edgeHeight, 2 * edgeHeight);
            else listener.onFooterReleased(footer, edgeHeight, 2 * edgeHeight);
        }
        setState(down ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
        rebound = ValueAnimator.ofFloat(offset, 0f).setDuration(300);
        rebound.setInterpolator(new DecelerateInterpolator());
        rebound.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue(), false));
        rebound.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rebound = null;
                if (offset == 0) setState(RefreshState.None);
            }
        });
        rebound.start();
    }

    private void setState(RefreshState next) {
        RefreshState old = state;
        state = next;
        if (listener != null && old != next) listener.onStateChanged(this, old, next);
    }
}
