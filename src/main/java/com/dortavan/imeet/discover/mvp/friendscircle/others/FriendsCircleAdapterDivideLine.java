/*
 * Gives every item in a friends-circle RecyclerView a 1.5dp gap below it by setting only the
 * bottom offset. Nothing is drawn, so the gap is empty space.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.others;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.imeet.base.utils.SizeUtils;

/**
 * 朋友圈列表项之间的分隔间距
 */
public class FriendsCircleAdapterDivideLine extends RecyclerView.ItemDecoration {
    private int mDivideHeight = SizeUtils.dp2px(1.5f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivideHeight);
    }
}
