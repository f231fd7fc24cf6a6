/*
 * Checks how notices reach a member. A visit and a like from noticeA wait until noticeB signs in;
 * then each raises its red count once and a banner shows on the screen still open. The second test
 * flips switches on the settings screen, sends a text with IMChatManager, and reads what was
 * posted through the shadow NotificationManager of the context AIMManager holds.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.base.app.StaticIMeetCommon;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.solbetro.develop.app.match.im.AIMManager;
import com.solbetro.develop.library.im.chat.IMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /** A opens B's profile and likes B while B is away; when B signs in the notices arrive: banner and counts. */
    @Test
    public void visitAndLikeReachTheMemberWhenSheSignsIn() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("noticeA");
        Im.member("noticeB");
        Im.signIn("noticeA");
        // This opens B's profile from the screen in front, and follow returns the activity that
        // launch started.
        StaticIMeetCommon.Companion.toUser(host.current(), "noticeB", "");
        Activity profile = host.follow();
        assertTrue(AppHost.shows(profile, "noticeB"));
        profile.findViewById(R.id.tv_like).performClick();
        assertTrue(AppHost.shows(profile, profile.getString(R.string.praise_success)));
        // These are baselines taken before B signs in. The assertions compare against them, so
        // counts already held in CacheUtil do not change the outcome.
        int visits = CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor");
        int likes = CacheUtil.INSTANCE.getRedCount("im_msg_action_praise");

        Im.signIn("noticeB");

        // Only the like count is polled. The visit count is checked straight after, so both
        // notices are expected to have landed by then.
        assertTrue(AppHost.waitFor(() -> CacheUtil.INSTANCE.getRedCount("im_msg_action_praise") > likes));
        // each notice counts once, however many screens are open
        assertEquals(visits + 1, CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor"));
        assertEquals(likes + 1, CacheUtil.INSTANCE.getRedCount("im_msg_action_praise"));
        // The banner is looked up from the window's decor view rather than the content layout of
        // A's profile screen.
        TextView banner = profile.getWindow().getDecorView().findViewById(R.id.tv_top);
        assertEquals("noticeA visited you", banner.getText().toString());
    }

    /**
     * Sends as from with no callback, then signs in as to so the message is delivered to that
     * member. The short settle gives delivery time before notifications are read.
     */
    private static void write(String from, String to) {
        Im.signIn(from);
        IMChatManager.getInstance().sendMessage(IMChatManager.getInstance().createTextMessage("Hi " + to, to), null);
        Im.signIn(to);
        AppHost.settle(100);
    }

    /** The settings screen's switches decide how a new message is announced: sound off leaves vibration, notify off leaves nothing. */
    @Test
    public void newMessageNotificationsFollowTheSettings() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        Im.member("setA");
        Im.member("setB");
        Im.signIn("setB");
        // The settings screen is built straight from Robolectric, outside host. Its switch clicks
        // change settings the manager consults when a message arrives.
        Activity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ((QMUICommonListItemView) set.findViewById(R.id.list_item_voice)).getSwitch().performClick();

        // the manager announces through the context it was first given
        Field context = AIMManager.class.getDeclaredField("mContext");
        // mContext is private, so reflection opens it. The notification service is then fetched
        // from that same context, which is where the manager posts.
        context.setAccessible(true);
        NotificationManager manager = (NotificationManager) ((Context) context.get(AIMManager.getInstance())).getSystemService(Context.NOTIFICATION_SERVICE);
        write("setA", "setB");
        // The shadow keeps every posted notification; the last entry is the one for the message
        // just written.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification last = shown.get(shown.size() - 1);
        assertEquals("Hi setB", last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // On channels, sound and vibration belong to the channel rather than the notification, so
        // the channel the last notice used is inspected.
        NotificationChannel channel = manager.getNotificationChannel(last.getChannelId());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());

        ((QMUICommonListItemView) set.findViewById(R.id.list_item_new)).getSwitch().performClick();
        // The count is taken before the second message. An unchanged size afterwards means nothing
        // was posted with notify off.
        int count = shadowOf(manager).size();
        write("setA", "setB");
        assertEquals(count, shadowOf(manager).size());
    }
}
