/*
 * Exercises the square list against the local backend: paging, refresh, like and unlike, and chat.
 * It seeds 21 members so that at least a second page exists, then shows SquareFragment and checks
 * that the first load brings 20 rows. Scrolling to the bottom appends more rows, and a refresh
 * returns the list to one page. It then likes and unlikes the first row, opens a chat from it, and
 * confirms through the backend that the unlike stuck.
 */
package com.dortavan.imeet.encounter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.encounter.mvp.ui.adapter.ArticleAdapter;
import com.dortavan.imeet.encounter.mvp.ui.fragment.SquareFragment;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.chat.IMChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {
    /** Before the app starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void theSquarePagesLikesUnlikesAndOpensAChat() {
        // Twenty-one members guarantee more than one 20-row page, whatever other tests have added.
        for (int i = 0; i < 21; i++) Meet.member("sq", "1990-01-01", "1", null);
        UserInfoResponse me = Meet.member("sqMe", "1990-01-01", "2", null);
        SquareFragment square = (SquareFragment) Meet.show("/encounter/SquareFragment");
        ArticleAdapter adapter = square.adapter;
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() == 20));
        // The first row's name is kept so its likers can be looked up at the end.
        String first = adapter.getData().get(0).getName();

        // the bottom of the list asks for the next page; a refresh starts again from the first
        RecyclerView list = square.requireView().findViewById(R.id.swiperecyclerview);
        Meet.run(300);
        // Scrolling to position 20 reaches the bottom, which makes the fragment ask for the next
        // page; the 2000 ms run lets the scroll finish.
        list.smoothScrollToPosition(20);
        Meet.run(2000);
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() > 20));
        // There is no pull gesture under Robolectric, so the SwipeRefreshLayout's private listener
        // is read by reflection and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(
                square.requireView().findViewById(R.id.swipeRefreshLayout), "mListener").onRefresh();
        // The count returning to exactly 20 shows that the refresh replaced the rows rather than
        // appending to them.
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() == 20));
        square.requireView().findViewById(R.id.floatbtn).performClick();
        Meet.run(1000);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_encounter_collect).performClick();
        assertTrue(AppHost.waitFor(() -> adapter.getData().get(0).isLike()));
        Meet.run(100);
        // The row is looked up again after the like, because rebinding can hand position 0 a
        // different view.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_encounter_collect).performClick();
        assertTrue(AppHost.waitFor(() -> !adapter.getData().get(0).isLike()));

        Meet.run(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_to_chat).performClick();
        assertEquals(IMChatActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Only the name is set, because this object serves only as the lookup for likersOf.
        UserInfoResponse them = new UserInfoResponse();
        them.setName(first);
        // After a like followed by an unlike, the member created last must not be among the first
        // member's likers on the server.
        assertFalse(Meet.likersOf(them).contains(me.getName()));
    }
}
