/*
 * Checks the member lists filled by what other members do: a visit and a like, a gift, an album
 * picture and a report. Each action is made as the member who signed up last; AppHost.signIn then
 * switches to the member whose list is opened, and the list screen is built with its Intent
 * extras. Me.shows lays the screen out and polls until the expected text appears, since the lists
 * fill in after their requests answer.
 */
package com.dortavan.imeet.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.app.BackendHost;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.ui.activity.ProfileHomePageActivity;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.MyFollowListActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyGiftListActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.MyImageActivity;
import com.dortavan.imeet.mine.mvp.ui.activity.ReportActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Visitors and likes, gifts, a member's album and a report. */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {
    @BeforeClass
    public static void backend() {
        // Starts the backend before any test makes a request.
        AppHost.backend();
    }


    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the activity through its creation and resume, so it is on screen and has
        // started its loads.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aVisitAndALikeMadeThroughTheProfileCallsShowAndTheVisitCanBeDeleted() {
        UserInfoResponse me = AppHost.signUp("host");
        UserInfoResponse fan = AppHost.signUp("fan");
        // fan signed up last, so the profile visit and the like are made as fan; signIn(me) then
        // switches back.
        Activity profile = open(ProfileHomePageActivity.class, new Intent().putExtra("name", me.getName()));
        assertTrue(Me.shows(profile, me.getName()));
        profile.findViewById(R.id.tv_like).performClick();
        assertTrue(Me.shows(profile, profile.getString(R.string.praise_success)));
        AppHost.signIn(me);

        // Type 1 is the visitors list, where each row has a delete button.
        Activity visitors = open(MyFollowListActivity.class, new Intent().putExtra("type", 1));
        assertTrue(Me.shows(visitors, fan.getName()));
        // Climbs two parents from the name text to its row, so the row's own delete button is the
        // one tapped.
        View row = (View) AppHost.withText(visitors.getWindow().getDecorView(), fan.getName()).getParent().getParent();
        row.findViewById(R.id.iv_delete).performClick();
        // The row is gone once the name is no longer found anywhere on the screen.
        assertTrue(AppHost.waitFor(() -> AppHost.withText(visitors.getWindow().getDecorView(), fan.getName()) == null));

        Activity likesMe = open(MyFollowListActivity.class, new Intent().putExtra("type", 3));
        assertTrue(Me.shows(likesMe, fan.getName()));
        View like = (View) AppHost.withText(likesMe.getWindow().getDecorView(), fan.getName()).getParent().getParent();
        // On the type 3 list the delete button is hidden.
        assertEquals(View.GONE, like.findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void theGiftsReceivedAreListed() {
        UserInfoResponse me = AppHost.signUp("gift");
        UserInfoResponse friend = AppHost.signUp("giver");
        // Ten gold for giver, the member signed up last, who sends the gift; gift 101 is listed as
        // Rose.
        AppHost.backend().state().giveGold(friend.getName(), 10);
        Me.call(cb -> HttpHelper.getInstance().sendGift("101", me.getName(), "en", cb));
        AppHost.signIn(me);
        Activity a = open(MyGiftListActivity.class, new Intent());
        assertTrue(Me.shows(a, "Rose"));
    }

    @Test
    public void theAlbumShowsTheMembersPicturesAndTheMemberCanBeReported() throws Exception {
        UserInfoResponse other = AppHost.signUp("pics");
        File picture = File.createTempFile("beach", ".png");
        // A four-byte file with the PNG signature is enough for the post to carry an image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Boolean[] posted = {null};
        // Posted as pics, the member signed in at that time, so the picture belongs to pics.
        EasyHttp.post(BackendHost.url("https://apis.service.example/") + "/api/DongTai/Add").params("Content", "Beach")
                .params("images", picture, null).execute(new SimpleCallBack<String>() {
                    @Override public void onError(ApiException e) { posted[0] = false; }
                    @Override public void onSuccess(String s) { posted[0] = true; }
                });
        // Null means no answer yet; the test waits for an answer and requires a success.
        assertTrue(AppHost.waitFor(() -> posted[0] != null) && posted[0]);
        // A third member views the album and reports, so both are made as someone other than pics.
        AppHost.signUp("viewer");

        Activity album = open(MyImageActivity.class, new Intent().putExtra("name", other.getName()));
        SwipeRecyclerView grid = album.findViewById(R.id.swiperecyclerview);
        // The album holds exactly the one picture posted above.
        assertTrue(AppHost.waitFor(() -> grid.getOriginAdapter().getItemCount() == 1));

        Activity report = open(ReportActivity.class, new Intent().putExtra("name", other.getName()));
        assertTrue(Me.shows(report, "Harassment"));
        AppHost.withText(report.getWindow().getDecorView(), "Harassment").performClick();
        report.findViewById(R.id.btn_report).performClick();
        // The report screen finishes once the report, with the chosen reason, is sent.
        assertTrue(AppHost.waitFor(report::isFinishing));
    }
}
