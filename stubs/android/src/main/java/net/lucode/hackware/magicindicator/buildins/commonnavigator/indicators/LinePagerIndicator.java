// Stand-in for MagicIndicator (hackware1993): a rounded line at the bottom under the selected title, as wide as the title
// (MODE_MATCH_EDGE) or lineWidth wide and centred (MODE_EXACTLY); while paging its start and end edges follow the two
// interpolators and its colour goes from one of the colours to the next.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mBounds = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mBounds.isEmpty()) return;
        int last = mBounds.size() - 1;
        // Positions outside the titles are clamped to the first or last title's bounds here,
        // whereas the library extrapolates imitated bounds beyond the ends.
        Rect current = mBounds.get(Math.min(Math.max(position, 0), last));
        Rect next = mBounds.get(Math.min(Math.max(position + 1, 0), last));
        float startFrom = start(current), startTo = start(next), endFrom = end(current), endTo = end(next);
        mLine.left = startFrom + (startTo - startFrom) * mStartInterpolator.getInterpolation(positionOffset);
        mLine.right = endFrom + (endTo - endFrom) * mEndInterpolator.getInterpolation(positionOffset);
        mLine.top = getHeight() - mLineHeight;
        // The line always sits on the bottom edge in this stub, unlike the library's, whose
        // yOffset can lift it.
        mLine.bottom = getHeight();
        if (!mColors.isEmpty()) {
            int from = mColors.get(Math.abs(position) % mColors.size());
            int to = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    private float start(Rect bounds) {
        // This stub draws every mode other than MODE_EXACTLY as MODE_MATCH_EDGE, while the library
        // also has MODE_WRAP_CONTENT, which fits the line to the title's content.
        return mMode == MODE_EXACTLY ? bounds.exactCenterX() - mLineWidth / 2 : bounds.left;
    }

    private float end(Rect bounds) {
        return mMode == MODE_EXACTLY ? bounds.exactCenterX() + mLineWidth / 2 : bounds.right;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
