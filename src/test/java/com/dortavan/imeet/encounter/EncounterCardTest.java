/*
 * Checks the encounter card deck, shown through its route in an activity of its own by Meet.show.
 * The deck is liked by the like button or by a swipe right and passed by a swipe left. Each swipe
 * is driven by calling the ItemTouchHelper callback's onSwiped directly through reflection. Likes
 * are checked from the liked member's side with Meet.likersOf, which signs that member in. Swiping
 * the deck empty must ask for the next page only once, and the fragment must survive removal
 * before its delayed work runs.
 */
package com.dortavan.imeet.encounter;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.ui.activity.ProfileHomePageActivity;
import com.dortavan.imeet.encounter.mvp.ui.adapter.CardAdapter;
import com.dortavan.imeet.encounter.mvp.ui.fragment.EncounterCardFragment;
import com.dortavan.imeet.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EncounterCardTest {
    /** Before the app starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Only the name is set; that is all likersOf is given to look up.
     */
    private static UserInfoResponse named(String name) {
        UserInfoResponse member = new UserInfoResponse();
        member.setName(name);
        return member;
    }

    @Test
    public void theTopCardIsLikedWithTheLikeButton() {
        Meet.member("cardA", "1990-01-01", "2", null);
        Meet.member("cardB", "1992-01-01", "2", null);
        // The viewer is registered last, so she is the one signed in when the deck loads.
        UserInfoResponse me = Meet.member("cardMe", "1991-01-01", "1", null);
        // The route string is used exactly as registered.
        EncounterCardFragment cards = (EncounterCardFragment) Meet.show("/encounter/EmcounterCardFragment");
        CardAdapter adapter = cards.adapter;
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() >= 2));
        String top = adapter.getData().get(0).getName();

        cards.requireView().findViewById(R.id.iv_to_like).performClick();
        assertTrue(AppHost.waitFor(() -> cards.userInfo.isLike()));
        // likersOf signs the top member in, so it comes after the like has been sent.
        assertTrue(Meet.likersOf(named(top)).contains(me.getName()));
    }

    /** What a swipe of the top card ends in: the card touch helper's callback, right to like, left to pass. */
    private static void swipe(EncounterCardFragment cards, int direction) throws Exception {
        // The list is laid out first so position 0 has a view holder to swipe.
        RecyclerView list = cards.requireView().findViewById(R.id.swiperecyclerview);
        AppHost.layOut(list);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The private mCallback field of ItemTouchHelper holds the callback; the helper
                // itself is found among the list's item decorations.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(list.findViewHolderForLayoutPosition(0), direction);
                return;
            }
        }
        throw new AssertionError("no touch helper on the cards");
    }

    @Test
    public void aCardSwipedRightIsLikedAndTheNextSwipedLeftIsPassed() throws Exception {
        Meet.member("swipeA", "1990-01-01", "2", null);
        Meet.member("swipeB", "1992-01-01", "2", null);
        UserInfoResponse me = Meet.member("swipeMe", "1991-01-01", "1", null);
        EncounterCardFragment cards = (EncounterCardFragment) Meet.show("/encounter/EmcounterCardFragment");
        CardAdapter adapter = cards.adapter;
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() >= 2));
        String liked = adapter.getData().get(0).getName(), passed = adapter.getData().get(1).getName();

        // A right swipe likes; the removed card lets the second one move to position 0.
        swipe(cards, ItemTouchHelper.RIGHT);
        assertEquals(passed, adapter.getData().get(0).getName());
        swipe(cards, ItemTouchHelper.LEFT);
        // Gives the left swipe's request and the redraw 300 ms before the top card is tapped.
        AppHost.settle(300);
        // the card now on top opens its member's profile
        RecyclerView list = cards.requireView().findViewById(R.id.swiperecyclerview);
        list.findViewHolderForLayoutPosition(0).itemView.performClick();
        Intent profile = AppHost.nextStarted();
        assertEquals(ProfileHomePageActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opened must be the member on the current top card.
        assertEquals(adapter.getData().get(0).getName(), profile.getStringExtra("name"));
        assertTrue(Meet.likersOf(named(liked)).contains(me.getName()));
        assertFalse(Meet.likersOf(named(passed)).contains(me.getName()));
    }

    /** Swipes quicker than the answers ask for the next page once, and leaving before the delayed redraws run is safe. */
    @Test
    public void theLastCardsSwipedAwayAskForTheNextPageOnceAndLeavingThenIsSafe() throws Exception {
        Meet.member("lastA", "1990-01-01", "2", null);
        Meet.member("lastB", "1992-01-01", "2", null);
        Meet.member("lastMe", "1991-01-01", "1", null);
        EncounterCardFragment cards = (EncounterCardFragment) Meet.show("/encounter/EmcounterCardFragment");
        CardAdapter adapter = cards.adapter;
        assertTrue(AppHost.waitFor(() -> adapter.getData().size() >= 2));
        while (!adapter.getData().isEmpty()) swipe(cards, ItemTouchHelper.LEFT);
        // Polling stops as soon as the page number passes 2.
        assertTrue(AppHost.waitFor(() -> cards.getPageNo() > 2));
        AppHost.settle(500);
        // After 500 ms more it must still be exactly 3, so no second request was sent.
        assertEquals(3, cards.getPageNo());
        // Removed right away, before the deck's delayed posts run.
        cards.getParentFragmentManager().beginTransaction().remove(cards).commitNow();
        // 3100 ms in 50 ms steps lets those delayed posts fire after removal; any exception fails
        // the test.
        Meet.run(3100);
    }
}
