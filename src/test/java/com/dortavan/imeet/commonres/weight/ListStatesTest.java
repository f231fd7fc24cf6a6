/*
 * Checks the states from the global LoadSir configuration and the load-more footer that
 * RecyclerViewUtils sets up. The first test wraps a plain view in a LoadService and moves it
 * through loading, error and success. The second test taps the footer from an error state back to
 * loading and counts next-page requests.
 */
package com.dortavan.imeet.commonres.weight;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortavan.imeet.commonres.R;
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils;
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback;
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListStatesTest {

    @Test
    public void statesRegisteredAtStartReloadOnTapExceptWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View list = new View(activity);
        root.addView(list);
        activity.setContentView(root);
        int[] reloads = {0};
        // register wraps the list in LoadSir's layout inside root, and the lambda counts reloads.
        LoadService<?> states = LoadSir.getDefault().register(list, v -> reloads[0]++);

        states.showCallback(LoadingCallback.class);
        ((View) activity.findViewById(R.id.loadsir_progress).getParent()).performClick();
        // The tap on the loading layout does not reload.
        assertEquals(0, reloads[0]);
        // The wrapped list is INVISIBLE while a state shows.
        assertEquals(View.INVISIBLE, list.getVisibility());

        // The transport receives the error state's root view; the cast needs it to be a TextView,
        // and its text is set before it is shown.
        states.setCallBack(ErrorCallback.class, (context, view) -> ((TextView) view).setText("Network down"));
        states.showCallback(ErrorCallback.class);
        TextView error = activity.findViewById(R.id.loadsir_error);
        assertEquals("Network down", error.getText().toString());
        error.performClick();
        // A tap on the error view calls the reload listener once.
        assertEquals(1, reloads[0]);

        states.showSuccess();
        // showSuccess makes the list visible again.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void tappingTheFooterAfterAnErrorShowsLoadingAndAsksForTheNextPageOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        activity.setContentView(list);
        int[] loads = {0};
        // The returned footer is the load-more view, and the lambda counts next-page requests.
        DefineLoadMoreView footer = new RecyclerViewUtils().initRecyclerView(activity, list, () -> loads[0]++);

        list.loadMoreError(0, "Network down");
        // Child 1 of the footer holds the message text.
        assertEquals("Network down", ((TextView) footer.getChildAt(1)).getText().toString());
        footer.performClick();
        // The first tap starts a load and switches the footer to loading. The second tap comes
        // while loading and does not ask again, so the count stays 1.
        footer.performClick();

        assertEquals(1, loads[0]);
        assertEquals(activity.getString(R.string.loading), ((TextView) footer.getChildAt(1)).getText().toString());
    }
}
