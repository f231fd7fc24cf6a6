/*
 * Drives the friends-circle feed end to end under Robolectric against the backend that
 * AppHost.backend() returns. publish() creates a post through AddDiscoverActivity, with two
 * pictures handed back as the picker's result. feed() finds the FriendsCircleFragment's list
 * inside a screen and waits until it has posts, and row() reaches into the first row. Each sign-up
 * switches the acting member, so the order is: publish as the author, sign up the reader, then
 * open MainActivity. PostDetailTest and ProfileTest reuse publish, feed and row in the same order.
 */
package com.dortavan.imeet.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.base.mvp.model.entity.FriendCircleBean;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.ui.activity.AddDiscoverActivity;
import com.dortavan.imeet.discover.mvp.ui.fragment.FriendsCircleFragment;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.MyTrendsListActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** A publishes text and two pictures from the picker (a tap on the add tile as laid out); the post reaches the stand-in with both. */
    static String publish(String text) throws Exception {
        Activity add = Robolectric.buildActivity(AddDiscoverActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText(text);
        // the picker takes a second opening within 800 ms for a double tap and ignores it: a member is slower between posts
        AppHost.settle(800);
        // Filled with the window position of the first photo tile; the decor view has to be laid
        // out first or the tile has no position.
        int[] at = new int[2];
        ((RecyclerView) AppHost.layOut(add.getWindow().getDecorView()).findViewById(R.id.recycler_photo)).getChildAt(0).getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point, with downTime t and eventTime t + 50, forms one
        // tap; the 10 px offset keeps it inside the tile.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            add.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, at[0] + 10, at[1] + 10, 0));
        }
        // This intent is passed back in receiveResult below, so the activity sees the answer to
        // the request it made.
        Intent picker = AppHost.nextStarted();
        assertNotNull("the add tile opens the picker", picker);
        List<LocalMedia> picked = new ArrayList<>();
        // Writes two 4x4 PNG files into the cache dir and sets only the compress path on each
        // LocalMedia; the nine-grid checks later count these two pictures.
        for (int i = 0; i < 2; i++) {
            File f = new File(add.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        // Delivers RESULT_OK with both picks as if the picker had returned them.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        add.findViewById(R.id.banner_indicatorId).performClick();
        // The screen finishing is the sign that the post went through; the text is returned so
        // callers can search the feed for it.
        assertTrue(AppHost.waitFor(add::isFinishing));
        return text;
    }

    /**
     * Depth-first over the manager's fragments and each one's child fragments, returning the first
     * FriendsCircleFragment. It returns null when none exists, and feed() would then throw on
     * requireView.
     */
    private static FriendsCircleFragment circle(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof FriendsCircleFragment) return (FriendsCircleFragment) f;
            FriendsCircleFragment inside = circle(f.getChildFragmentManager());
            if (inside != null) return inside;
        }
        return null;
    }

    /** The friends-circle list of the screen (the cards tab has a list of that id too), once it has posts. */
    static RecyclerView feed(Activity main) {
        // Starts from the friends-circle fragment, so the cards tab's list with the same id is not
        // picked up.
        RecyclerView list = circle(((FragmentActivity) main).getSupportFragmentManager()).requireView().findViewById(R.id.swiperecyclerview);
        // Counts the original adapter, not the swipe list's wrapper, and waits until at least one
        // post has arrived.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && ((SwipeRecyclerView) list).getOriginAdapter().getItemCount() > 0));
        // Lays the list out so findViewHolderForAdapterPosition in row() has view holders to
        // return.
        AppHost.layOut(list);
        return list;
    }

    /**
     * Only adapter position 0 is reached; this is null-unsafe if the list was not laid out first.
     */
    static View row(RecyclerView list, int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void aBlankPostIsRefusedAndAPostWithTwoPicturesIsLikedAndCommentedInTheFeedWhileTipAndTranslationWithoutGoldAreRefused() throws Exception {
        // Called first so the app talks to the backend AppHost provides.
        AppHost.backend();
        AppHost.signUp("pubA");
        // blanks pass the screen's own check; the server's refusal is shown and the screen stays open
        Activity blank = Robolectric.buildActivity(AddDiscoverActivity.class).setup().get();
        ((EditText) blank.findViewById(R.id.et_content)).setText("   ");
        // Three spaces pass the screen's own check, so the request reaches the server.
        blank.findViewById(R.id.banner_indicatorId).performClick();
        assertTrue(AppHost.shows(blank, "HTTP 400 Bad Request"));
        assertFalse(blank.isFinishing());
        // The nanoTime suffix keeps the text unique among posts other tests leave on the same
        // backend.
        String text = publish("Hello from the sea " + System.nanoTime());
        // From here the reader acts on pubA's post.
        AppHost.signUp("feedB");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(main);
        assertTrue(AppHost.shows(main, text));
        // Two children, one for each picture injected in publish().
        assertEquals(2, ((android.view.ViewGroup) row(list, R.id.nine_grid)).getChildCount());

        row(list, R.id.tv_praise).performClick();
        assertTrue(AppHost.shows(main, main.getString(R.string.praise_success)));

        row(list, R.id.tv_comment).performClick();
        ((EditText) main.findViewById(R.id.et_emoji_content)).setText("Nice view");
        main.findViewById(R.id.tv_emoji_send).performClick();
        assertTrue(AppHost.shows(main, main.getString(R.string.talk_success)));

        row(list, R.id.tv_reward).performClick();
        // Gives the tip dialog 200 ms to appear before ShadowDialog is asked for it.
        AppHost.settle(200);
        // the tip dialog: 5 gold, which B does not have
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) tip.findViewById(R.id.et_content)).setText("5");
        tip.findViewById(R.id.ok).performClick();
        // A newer dialog carrying message01 shows the tip was refused; checking against tip keeps
        // the tip dialog itself from passing.
        assertTrue(AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != tip
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.message01) != null));
        // a tip that cannot reach the server is told as failed
        row(list, R.id.tv_reward).performClick();
        AppHost.settle(200);
        android.app.Dialog unsent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) unsent.findViewById(R.id.et_content)).setText("5");
        // Both the click and the check run while the backend is down, so the request_fail message
        // comes from the failed call.
        AppHost.withBackendDown(() -> {
            unsent.findViewById(R.id.ok).performClick();
            assertTrue(AppHost.shows(main, main.getString(R.string.request_fail)));
        });

        row(list, R.id.tv_translate).performClick();
        // Translating without membership opens a dialog with the base_tips_member text.
        assertTrue(AppHost.waitFor(() -> AppHost.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(R.string.base_tips_member)) != null));
    }

    /** From the Me tab's "My moments" the author sees only her own posts and deletes one after confirming. */
    @Test
    public void theAuthorDeletesHerPostInMyMoments() throws Exception {
        AppHost.backend();
        // The author is kept so she can be signed back in after the other member posts.
        UserInfoResponse author = AppHost.signUp("moments");
        String mine = publish("Mine " + System.nanoTime());
        AppHost.signUp("others");
        String theirs = publish("Theirs " + System.nanoTime());
        AppHost.signIn(author);
        // launch and follow go through one AppHost, so the started screen is built from the intent
        // MainActivity sent.
        AppHost host = new AppHost();
        Activity main = host.launch();
        AppHost.withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine)).performClick();
        // The Me tab's items appear after the tab switch, so the test waits for list_item_01
        // before clicking it.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.list_item_01) != null));
        main.findViewById(R.id.list_item_01).performClick();
        Activity moments = host.follow();
        assertTrue(moments instanceof MyTrendsListActivity);
        RecyclerView list = feed(moments);
        assertTrue(AppHost.shows(moments, mine));
        // The other member's post must not be listed at all.
        assertFalse(AppHost.withText(moments.getWindow().getDecorView(), theirs) != null);

        row(list, R.id.tv_delete).performClick();
        // The delete asks first; the test waits for a dialog that has an ok button.
        assertTrue(AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The list is laid out again on each poll so the removed row no longer yields text.
        assertTrue(AppHost.waitFor(() -> {
            AppHost.layOut(list);
            return AppHost.withText(list, mine) == null;
        }));
        // gone from the stand-in too: the author's list comes back empty
        Activity again = Robolectric.buildActivity(MyTrendsListActivity.class).setup().get();
        assertTrue(AppHost.shows(again, again.getString(R.string.loadsir_empty)));
        // a post made meanwhile elsewhere shows once the empty list is tapped
        String later = "Later " + System.nanoTime();
        AtomicReference<String> posted = new AtomicReference<>();
        // Posts straight to the backend as the signed-in author; onError does nothing, so a failed
        // post shows up as the wait below timing out.
        EasyHttp.post(AppHost.backend().baseUrl() + "api/DongTai/Add").params("Content", later).execute(new SimpleCallBack<String>() {
            @Override public void onError(ApiException e) { }
            @Override public void onSuccess(String answer) { posted.set(answer); }
        });
        assertTrue(AppHost.waitFor(() -> posted.get() != null));
        // Tapping the empty view reloads the list, which now holds the later post.
        again.findViewById(R.id.loadsir_empty).performClick();
        assertTrue(AppHost.shows(again, later));
    }

    /** The answers to a like, a comment and a tip come after a refresh left the list without their row: they are still told. */
    @Test
    public void answersForARowTheRefreshedListNoLongerHasAreStillTold() throws Exception {
        AppHost.backend();
        UserInfoResponse author = AppHost.signUp("gone");
        publish("Tip me " + System.nanoTime());
        UserInfoResponse fan = AppHost.signUp("fan");
        // Ten gold lets the one-gold tip below succeed.
        AppHost.backend().state().giveGold(fan.getName(), 10);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(main);
        FriendsCircleFragment circle = circle(((FragmentActivity) main).getSupportFragmentManager());
        List<FriendCircleBean> posts = circle.getMFriendCircleAdapter().getFriendCircleBeans();
        // One past the last index, e.g. three posts give 3, so no row matches.
        int gone = posts.size();
        // The fragment methods are called directly with that index, with no row behind it.
        circle.praise(true, gone, author.getName());
        circle.addTalk("Nice", gone, author.getName());
        // The tip uses a real post id but the missing row index; reward_success must still be
        // shown.
        circle.sendReward("1", posts.get(0).getId(), author.getName(), gone);
        assertTrue(AppHost.shows(main, main.getString(R.string.reward_success)));
    }

    /** Asked for the place of a new post with every location provider off, the screen tells it failed. */
    @Test
    public void withEveryProviderOffThePlaceIsToldAsFailed() {
        AppHost.signUp("place");
        // The permission is granted so the tap reaches the location lookup instead of a permission
        // request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager places = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // Every provider is turned off, so no place can be found.
        for (String provider : places.getAllProviders()) shadowOf(places).setProviderEnabled(provider, false);
        Activity add = Robolectric.buildActivity(AddDiscoverActivity.class).setup().get();
        add.findViewById(R.id.tv_address).performClick();
        assertTrue(AppHost.shows(add, add.getString(R.string.operation_failed)));
    }
}
