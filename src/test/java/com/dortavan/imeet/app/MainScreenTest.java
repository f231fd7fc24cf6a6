/*
 * Runs the signed-in main screen end to end under Robolectric, against the backend that AppHost
 * serves. A member signed up through AppHost is launched into MainActivity. The test then checks,
 * in order, the Discover tab first, the Me tab's name and gold, a refetch after EVENT_UPDATE_USER,
 * the visitor badge after a received CMD message, the intent a menu row starts, and an avatar
 * upload. All steps share one activity and the member's backend state, so each depends on the ones
 * before it. Asynchronous results are polled with AppHost.waitFor instead of being read at once.
 */
package com.dortavan.imeet.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortavan.imeet.app.event.BaseEvent;
import com.dortavan.imeet.app.mvp.ui.activity.MainActivity;
import com.dortavan.imeet.base.event.EventConstant;
import com.dortavan.imeet.base.helper.PictureSelectorHelper;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.dortavan.imeet.mine.mvp.ui.activity.SetActivity;
import com.dortavan.imeet.discover.mvp.ui.fragment.DiscoverFragment;
import com.dortavan.imeet.mine.mvp.ui.fragment.MineFragment;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.solbetro.develop.app.match.im.AIMManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Takes the first fragment that is not hidden, which assumes inactive tabs are hidden rather
     * than removed. With none visible it returns null, and the instanceof checks fail.
     */
    private static Fragment shown(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    /**
     * Throws if the id is missing from the activity or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInStartOpensTheTabsAndTheMeTabFilledFromTheBackend() throws Exception {
        // Runs before signUp and launch, so any backend setup that AppHost.backend() does is done
        // before the member is created.
        AppHost.backend();
        UserInfoResponse member = AppHost.signUp("main");
        Activity main = new AppHost().launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(shown((FragmentActivity) main) instanceof DiscoverFragment);

        // Clicks the view under the decor view that carries the localized Mine tab label.
        AppHost.withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine)).performClick();
        // The name arrives from the backend asynchronously, so the test waits for it before
        // asserting it.
        AppHost.waitFor(() -> !text(main, R.id.tv_user_name).isEmpty());
        assertTrue(shown((FragmentActivity) main) instanceof MineFragment);
        assertEquals(member.getName(), text(main, R.id.tv_user_name));
        // The gold text starts with the count and a newline, and a new member has 0.
        assertTrue(text(main, R.id.tv_gold).startsWith("0\n"));

        // EVENT_UPDATE_USER fetches the member again
        AppHost.backend().state().giveGold(member.getName(), 30);
        new BaseEvent().post(EventConstant.INSTANCE.getEVENT_UPDATE_USER());
        // The refetch is asynchronous, so the test asserts waitFor's result; seeing 30 shows the
        // new backend value reached the view.
        assertTrue(AppHost.waitFor(() -> text(main, R.id.tv_gold).startsWith("30\n")));

        // a visit notice received counts once in the cache and shows on the visitors badge
        int visits = CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor");
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        notice.addBody(new EMCmdMessageBody("im_msg_action_visitor"));
        notice.setFrom("bob");
        // Hands the message straight to AIMManager's CMD callback, so no chat connection is
        // needed.
        AIMManager.getInstance().onCmdMessageReceived(Collections.singletonList(notice));
        // getTv_02 is read from the Me tab fragment that is visible now.
        TextView badge = ((MineFragment) shown((FragmentActivity) main)).getTv_02();
        assertTrue(AppHost.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        // Compares with the count read before delivery, so earlier increments in the cache don't
        // matter; the badge must show the same number.
        assertEquals(visits + 1, CacheUtil.INSTANCE.getRedCount("im_msg_action_visitor"));
        assertEquals(String.valueOf(visits + 1), badge.getText().toString());

        // a menu row opens its screen
        main.findViewById(R.id.list_item_06).performClick();
        Intent next = AppHost.nextStarted();
        // The started screen is checked by the intent's component class name, not by a running
        // SetActivity.
        assertEquals(SetActivity.class.getName(), next.getComponent().getClassName());

        // a picked avatar is uploaded and cached
        File picked = new File(main.getCacheDir(), "avatar.png");
        // Writes a real 8x8 PNG so the compress path given to the fragment points at an existing
        // image file.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getAbsolutePath());
        // Reads the cached header before the upload so the change can be shown afterwards.
        String before = CacheUtil.INSTANCE.getUser().getDisplayHeader();
        // Feeds a picker result straight into the visible fragment's onActivityResult with the
        // avatar request code and RESULT_OK, as if the picture selector had returned.
        shown((FragmentActivity) main).onActivityResult(PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON,
                Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // AppHost.shows checks that the update_success text is displayed on the main activity.
        assertTrue(AppHost.shows(main, main.getString(R.string.update_success)));
        assertNotEquals(before, CacheUtil.INSTANCE.getUser().getDisplayHeader());
    }
}
