/*
 * Checks the post detail screen: member B likes and comments A's post from the feed, then taps the
 * row to open FriendsCircleDetailActivity. There the comment tab lists B's text and the like tab
 * lists B's name. B deletes the comment through its row. A like notice posted as a CmdMessageEvent
 * then shows a banner whose tap starts the detail screen for the same post on its likes tab.
 */
package com.dortavan.imeet.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.discover.mvp.ui.activity.FriendsCircleDetailActivity;
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectArticleFragment;
import com.dortavan.imeet.discover.mvp.ui.fragment.CollectUrlFragment;
import com.dortavan.imeet.app.event.CmdMessageEvent;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Searches only the detail screen's top-level fragments and returns the view of the first one
     * of the given class; it throws when the tab is absent.
     */
    static View tab(Activity detail, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.requireView();
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** B likes and comments A's post in the feed, opens it: B's comment and B's like are listed; B deletes the comment. */
    @Test
    public void theDetailListsTheCommentAndTheLikeAndOwnCommentIsDeleted() throws Exception {
        AppHost.backend();
        AppHost.signUp("detA");
        FeedTest.publish("Detail post " + System.nanoTime());
        UserInfoResponse b = AppHost.signUp("detB");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = FeedTest.feed(main);
        FeedTest.row(list, R.id.tv_praise).performClick();
        assertTrue(AppHost.shows(main, main.getString(R.string.praise_success)));
        FeedTest.row(list, R.id.tv_comment).performClick();
        ((EditText) main.findViewById(R.id.et_emoji_content)).setText("Lovely light");
        main.findViewById(R.id.tv_emoji_send).performClick();
        assertTrue(AppHost.shows(main, main.getString(R.string.talk_success)));

        // Tapping the whole row opens the detail screen, which follow() then builds from the
        // started intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = new AppHost().follow();
        assertTrue(detail instanceof FriendsCircleDetailActivity);
        // The comments tab is CollectUrlFragment and the likes tab is CollectArticleFragment.
        View comments = tab(detail, CollectUrlFragment.class), likes = tab(detail, CollectArticleFragment.class);
        assertTrue(AppHost.waitFor(() -> AppHost.withText(comments, "Lovely light") != null));
        assertTrue(AppHost.waitFor(() -> AppHost.withText(likes, b.getName()) != null));

        RecyclerView talk = comments.findViewById(R.id.swiperecyclerview);
        AppHost.layOut(talk);
        // row() is reused on the comment list: the first comment's delete button.
        FeedTest.row(talk, R.id.iv_delete).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.withText(comments, "Lovely light") == null));

        // a like notice's banner opens the post's likes tab
        String post = detail.getIntent().getStringExtra("itemId");
        // The event carries the post id and the praise action and is posted on the command-message
        // channel.
        new CmdMessageEvent(post, "fan", "", "im_msg_action_circle_praise").post(EventConstant.INSTANCE.getEVENT_CMD_MESSAGE());
        // The banner's tv_right exists only once the notice is shown, so the test waits for it.
        assertTrue(AppHost.waitFor(() -> detail.getWindow().getDecorView().findViewById(R.id.tv_right) != null));
        detail.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(FriendsCircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(post, next.getStringExtra("itemId"));
        // The default is 0, so a missing extra fails; 1 selects the likes tab.
        assertEquals(1, next.getIntExtra("position", 0));
    }
}
