/*
 * Checks the card stack built from CardItemTouchHelperCallback, ItemTouchHelper and
 * CardLayoutManager. A right swipe and a left swipe must each be reported with the swiped item,
 * followed by onSwipedClear once no card is left. The callback is created on the adapter's initial
 * list, and setNewData replaces that list before any swipe. The recorded names therefore show
 * which list the callback takes items from. Swipes are simulated as real touch streams on the
 * RecyclerView.
 */
package com.dortavan.imeet.commonres.weight;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortavan.imeet.commonres.weight.cardswipelayout.CardItemTouchHelperCallback;
import com.dortavan.imeet.commonres.weight.cardswipelayout.CardLayoutManager;
import com.dortavan.imeet.commonres.weight.cardswipelayout.OnSwipeListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardSwipeTest {

    /** A finger drags the top card sideways by dx and lets go. */
    private static void swipe(RecyclerView cards, float dx) {
        // Position 0 is the top card; after a swipe removes it, the next item takes position 0.
        View top = cards.getLayoutManager().findViewByPosition(0);
        // The drag starts at the card's centre, in RecyclerView coordinates.
        float x = top.getLeft() + top.getWidth() / 2f, y = top.getTop() + top.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart each cover a tenth of dx. For dx = 300, the finger passes x+30,
        // x+60 and so on up to x+300, then lifts at t+220.
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Advances two seconds of looper time so ItemTouchHelper's release animation and the swipe
        // callbacks finish before the next swipe or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void rightIsLikeLeftIsPassOnTheListTheAdapterShowsNow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView cards = new RecyclerView(activity);
        // A minimal adapter that shows each string in a simple list row.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        // built as the encounter cards are: on the adapter's first (empty) list, which the first page then replaces
        CardItemTouchHelperCallback<String> callback = new CardItemTouchHelperCallback<>(adapter, adapter.getData());
        // Each swipe is recorded as name:direction and the clear as its own entry, so the test
        // checks order and direction together.
        List<String> swiped = new ArrayList<>();
        callback.setOnSwipedListener(new OnSwipeListener<String>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, String t, int direction) {
                swiped.add(t + ":" + direction);
            }

            @Override
            public void onSwipedClear() {
                swiped.add("clear");
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // The same touch helper goes to CardLayoutManager and is then attached to the
        // RecyclerView.
        cards.setLayoutManager(new CardLayoutManager(cards, touchHelper));
        touchHelper.attachToRecyclerView(cards);
        cards.setAdapter(adapter);
        activity.setContentView(cards);
        // Replaces the adapter's list after the callback was built. Wrapping in a new ArrayList
        // keeps the list removable, which swiping needs.
        adapter.setNewData(new ArrayList<>(Arrays.asList("ann", "bob")));
        // Idles so the two cards are laid out before the first swipe looks for position 0.
        shadowOf(Looper.getMainLooper()).idle();

        // 300 px to the right, then 300 px to the left on the new top card.
        swipe(cards, 300);
        swipe(cards, -300);

        // ann went right and bob went left, and clear follows once the list is empty. An adapter
        // count of 0 shows both cards were removed.
        assertEquals(Arrays.asList("ann:" + CardItemTouchHelperCallback.SWIPED_RIGHT, "bob:" + CardItemTouchHelperCallback.SWIPED_LEFT, "clear"), swiped);
        assertEquals(0, adapter.getItemCount());
    }
}
