/*
 * Checks the member search end to end against the local backend. It seeds one member who matches
 * the girl gender, the 25–35 age range and country 3, plus three decoys that each miss exactly one
 * of those filters. It then sets those filters on SearchActivity, searches, and checks two things:
 * the intent handed to SearchResultActivity, and the single name that screen loads. Last, it works
 * through the search history the two searches left behind: the order of entries, removing one
 * entry, and clearing the rest.
 */
package com.dortavan.imeet.encounter;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortavan.imeet.base.mvp.model.entity.CountryEntity;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.utils.DiscoverCacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mvp.ui.activity.search.SearchActivity;
import com.dortavan.imeet.mvp.ui.activity.search.SearchResultActivity;
import com.jaygoo.widget.RangeSeekBar;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** Before the app starts, so it reads the stand-in's address. */
    @BeforeClass
    public static void backend() {
        // AppHost starts the server only on the first call and publishes its base URL in the
        // imeet.backend system property.
        AppHost.backend();
    }

    /**
     * Each click starts a SearchResultActivity intent and records the key in the history, so every
     * call leaves one intent for AppHost.nextStarted to take.
     */
    private static void search(SearchActivity a, String key) {
        ((TextView) a.findViewById(R.id.et_search)).setText(key);
        a.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchFindsOnlyMembersOfTheAgeGenderAndCountryAndKeepsAHistory() {
        // A fresh key per run keeps members from other tests on the same backend out of the
        // results, e.g. "q123456"; the remainder keeps it to at most six digits.
        String key = "q" + System.nanoTime() % 1_000_000;
        // Birth dates are taken from the current year so the ages stay 30 and 50 on any run date:
        // 30 falls inside the 25–35 range set below, 50 falls outside it.
        int year = java.time.LocalDate.now().getYear();
        UserInfoResponse match = Meet.member(key, (year - 30) + "-01-01", "2", "3");
        // The three decoys differ from the match in gender, in age and in country respectively.
        Meet.member(key, (year - 30) + "-01-01", "1", "3");
        Meet.member(key, (year - 50) + "-01-01", "2", "3");
        Meet.member(key, (year - 30) + "-01-01", "2", "2");
        Meet.member("seeker", "1990-01-01", "1", null);
        // An empty JSON list starts the history from nothing, so the order check later sees only
        // this test's two keys.
        DiscoverCacheUtil.INSTANCE.setSearchHistoryData("[]");

        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(((RadioButton) a.findViewById(R.id.cb_girl)).isChecked());
        ((RangeSeekBar) a.findViewById(R.id.sb_range)).setProgress(25f, 35f);
        BaseQuickAdapter<CountryEntity, ?> countries = a.mCountryAdapter;
        // The country chips come from the backend, so the test waits until the adapter holds them
        // before clicking one.
        assertTrue(AppHost.waitFor(() -> !countries.getData().isEmpty()));
        RecyclerView chips = a.findViewById(R.id.search_country_recyclerview);
        // withText only finds views that are shown, so the chip rows need time to be bound first.
        Meet.run(300);
        AppHost.withText(chips, "Japan").performClick();
        // Only the Japan chip may end up checked, which is why the country extra below is "3,".
        assertTrue(countries.getData().stream().filter(CountryEntity::getChecked).allMatch(c -> c.getId() == 3));

        // This first search only puts a second key into the history; its intent is drained so the
        // next nextStarted returns the real search.
        search(a, "elsewhere");
        AppHost.nextStarted();
        search(a, key);
        Intent results = AppHost.nextStarted();
        // The country extra lists the checked ids, each followed by a comma, so one chip gives
        // "3,".
        assertEquals("3,", results.getStringExtra("country"));
        assertEquals(0, results.getIntExtra("gender", -1));
        SearchResultActivity shown = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        // Exactly one result is expected, because each decoy fails one filter.
        assertTrue(AppHost.waitFor(() -> shown.searchResultAdapter.getData().size() == 1));
        assertEquals(match.getName(), shown.searchResultAdapter.getData().get(0).getName());

        // history: newest first; a long press shows the remove marks, a mark removes its key, "Clear" after a confirm the rest
        assertEquals(Arrays.asList(key, "elsewhere"), DiscoverCacheUtil.INSTANCE.getSearchHistoryData());
        // The history is newest first, so position 1 holds "elsewhere".
        RecyclerView history = a.findViewById(R.id.search_history_recyclerview);
        Meet.run(300);
        history.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Meet.run(500);
        // The remove mark on position 1 drops "elsewhere" and leaves only the key.
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_remove).performClick();
        assertEquals(Arrays.asList(key), DiscoverCacheUtil.INSTANCE.getSearchHistoryData());
        a.findViewById(R.id.search_down).performClick();
        a.findViewById(R.id.search_clear).performClick();
        // clickInDialog idles the main looper before and after the click, and throws if the shown
        // dialog has no button with that text.
        AppHost.clickInDialog(a.getString(R.string.clear));
        assertTrue(DiscoverCacheUtil.INSTANCE.getSearchHistoryData().isEmpty());
        // Both the cached history and the list adapter must be empty.
        assertEquals(0, a.mHistoryAdapter.getData().size());
    }
}
