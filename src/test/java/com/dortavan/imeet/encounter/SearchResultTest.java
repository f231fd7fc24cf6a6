/*
 * Checks the search result screen opened through its ARouter route with a search key and gender 0.
 * The one matching member is liked and then unliked with the collect button, each change confirmed
 * in the adapter data and in her likes list. The chat button then starts IMChatActivity. Because
 * likersOf signs her in, the searcher is signed back in before each further tap.
 */
package com.dortavan.imeet.encounter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mvp.ui.activity.search.SearchResultActivity;
import com.solbetro.develop.library.im.chat.IMChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
    /** Before the app starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void aResultIsLikedUnlikedAndChattedWith() {
        // A six-digit suffix makes the key match only the member created next, whose name starts
        // with it.
        String key = "r" + System.nanoTime() % 1_000_000;
        UserInfoResponse her = Meet.member(key, "1990-01-01", "2", null);
        UserInfoResponse me = Meet.member("finder", "1990-01-01", "1", null);
        // no age or country filter: those extras are left out
        ARouter.getInstance().build("/encounter/SearchResultActivity").withString("searchKey", key).withInt("gender", 0).navigation();
        // The route only starts the activity; the activity is then built from that captured
        // intent.
        Intent intent = AppHost.nextStarted();
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Exactly one result shows the key matched only her.
        assertTrue(AppHost.waitFor(() -> a.searchResultAdapter.getData().size() == 1));
        RecyclerView list = a.findViewById(R.id.swiperecyclerview);
        // 300 ms on the main looper lays the list out so row 0 has a view holder.
        Meet.run(300);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_encounter_collect).performClick();
        assertTrue(AppHost.waitFor(() -> a.searchResultAdapter.getData().get(0).isLike()));
        // This signs her in, which is why the searcher is signed back in on the next line.
        assertTrue(Meet.likersOf(her).contains(me.getName()));
        Meet.signIn(me);
        Meet.run(100);
        // The same button on the now-liked row removes the like.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_encounter_collect).performClick();
        assertTrue(AppHost.waitFor(() -> !a.searchResultAdapter.getData().get(0).isLike()));
        assertFalse(Meet.likersOf(her).contains(me.getName()));

        Meet.signIn(me);
        Meet.run(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_to_chat).performClick();
        // The chat screen is checked by the class of the started intent only.
        assertEquals(IMChatActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
