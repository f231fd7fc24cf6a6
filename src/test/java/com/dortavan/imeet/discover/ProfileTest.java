/*
 * Checks the member profile screen ProfileHomePageActivity. It is opened from a feed avatar and
 * shows the author's name and post with two pictures. Its upgrade, report and album buttons each
 * start their screen with the member's name. Liking shows praise_success. Blocking another member
 * is confirmed, and the block persists: reopening that profile makes the shield button offer to
 * lift it. profile() opens a page by the name extra and waits until the name is shown.
 */
package com.dortavan.imeet.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.ui.activity.ProfileHomePageActivity;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.MyImageActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyUpgradeActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Builds the page from an intent with only the name extra and returns it once that name is on
     * screen.
     */
    static Activity profile(String name) {
        Activity p = Robolectric.buildActivity(ProfileHomePageActivity.class, new Intent().putExtra("name", name)).setup().get();
        assertTrue(AppHost.shows(p, name));
        return p;
    }

    @Test
    public void theAuthorsProfileOpensFromTheFeedWithTheirPostsAndAMemberIsLikedAndAnotherBlocked() throws Exception {
        AppHost.backend();
        UserInfoResponse author = AppHost.signUp("author");
        String text = FeedTest.publish("My first moment " + System.nanoTime());
        UserInfoResponse third = AppHost.signUp("third");
        AppHost.signUp("reader");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Avatar of the first feed row, the author's post.
        FeedTest.row(FeedTest.feed(main), R.id.iv_avatar).performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(ProfileHomePageActivity.class.getName(), open.getComponent().getClassName());
        // The page is built from the started intent so it gets the extras the feed put in.
        Activity page = Robolectric.buildActivity(ProfileHomePageActivity.class, open).setup().get();
        assertTrue(AppHost.shows(page, author.getName()));
        // Layout is redone on each poll since the posts arrive after the page opens.
        assertTrue(AppHost.waitFor(() -> AppHost.withText(AppHost.layOut(page.getWindow().getDecorView()), text) != null));
        // the post's two pictures show
        assertEquals(2, ((ViewGroup) FeedTest.row(page.findViewById(R.id.discoverrecyclerview), R.id.nine_grid)).getChildCount());

        // upgrade them, report them, their album: each screen opens for this member
        int[] buttons = {R.id.rl_surprise, R.id.tv_report, R.id.iv_right_image};
        // Paired with buttons by index: rl_surprise to upgrade, tv_report to report,
        // iv_right_image to album.
        Class<?>[] screens = {MyUpgradeActivity.class, ReportActivity.class, MyImageActivity.class};
        // Each click is checked against the next started intent, whose name extra must be the
        // author's.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            Intent next = AppHost.nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(author.getName(), next.getStringExtra("name"));
        }

        page.findViewById(R.id.tv_like).performClick();
        assertTrue(AppHost.shows(page, page.getString(R.string.praise_success)));

        Activity other = profile(third.getName());
        other.findViewById(R.id.tv_shield).performClick();
        // Confirms the block with the base_yes button of the dialog.
        AppHost.clickInDialog(other.getString(R.string.base_yes));
        assertTrue(AppHost.waitFor(() -> AppHost.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                other.getString(R.string.block_success)) != null));
        // the stand-in keeps the block: the page opened again offers to lift it
        Activity again = profile(third.getName());
        again.findViewById(R.id.tv_shield).performClick();
        assertTrue(AppHost.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                again.getString(R.string.discover_unshield_confirm)) != null);
    }

    /** Shielding waits, as liking does, for the profile, which does not come while the server is down. */
    @Test
    public void shieldBeforeTheProfileCameAsksNothing() {
        UserInfoResponse other = AppHost.signUp("unseen");
        AppHost.signUp("early");
        // The page opens while the backend is down, so the profile never arrives.
        AppHost.withBackendDown(() -> {
            Activity page = Robolectric.buildActivity(ProfileHomePageActivity.class, new Intent().putExtra("name", other.getName())).setup().get();
            AppHost.settle(300);
            page.findViewById(R.id.tv_shield).performClick();
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Either no dialog or one without the block prompt counts as asking nothing.
            assertTrue(shown == null || AppHost.withText(shown.getWindow().getDecorView(), page.getString(R.string.block_user_Tip)) == null);
        });
    }
}
