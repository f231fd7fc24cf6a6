// Stand-in for RangeSeekBar (Jay-Goo), range mode: a track with two thumbs between a minimum and a maximum, the chosen
// part of the track in the accent colour and each thumb's value written above it in the indicator's number format.
// Dragging the nearer thumb moves it (never past the other one) and reports the range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int accent;
    private float min = 0f, max = 100f, left = 0f, right = 100f;
    private DecimalFormat format = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    private Boolean dragsLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = dp(10);
        TypedValue value = new TypedValue();
        accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : Color.rgb(0x2F, 0x80, 0xED);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * The stub accepts a max that is not above min and then draws both thumbs at the track start;
     * the library throws IllegalArgumentException for such a range.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(left, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, false);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2 + paint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    private float xOf(float value) {
        return max > min ? trackStart() + (value - min) / (max - min) * trackWidth() : trackStart();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        paint.setStrokeWidth(dp(3));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, paint);
        paint.setColor(accent);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        for (float value : new float[]{left, right}) {
            paint.setColor(accent);
            canvas.drawCircle(xOf(value), y, thumbRadius, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(format.format(value), xOf(value), y - thumbRadius - dp(4), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = min + (event.getX() - trackStart()) / trackWidth() * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragsLeft = Math.abs(event.getX() - xOf(left)) <= Math.abs(event.getX() - xOf(right)) && !(left == right && value > right);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragsLeft);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragsLeft == null) return false;
                if (dragsLeft) left = Math.max(min, Math.min(value, right));
                else right = Math.min(max, Math.max(value, left));
                invalidate();
                if (listener != null) listener.onRangeChanged(this, left, right, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragsLeft != null && listener != null) listener.onStopTrackingTouch(this, dragsLeft);
                dragsLeft = null;
                return true;
            default:
                return true;
        }
    }
}
