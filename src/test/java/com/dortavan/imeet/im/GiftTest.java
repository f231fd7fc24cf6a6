/*
 * Checks the gift flow from chat to gift screen and back, plus the notice the peer receives.
 * Pressing the chat's gift button must start IMSendGiftActivity for the peer. The test then hands
 * the chat the result that screen would return, and waits for a gift row whose picture has loaded.
 * It then signs the IM account in as B and waits for B's gift red count to rise above its earlier
 * value.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.content.Intent;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.base.utils.EncryptUtils;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** The chat's gift button asks the gift screen for B; its result becomes a gift message, and B is told of the gift. */
    @Test
    public void giftResultBecomesAGiftMessageAndANotice() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("giftA");
        UserInfoResponse b = Im.member("giftB");
        Im.signIn("giftA");
        Activity chat = Im.openChat(host, b);
        chat.findViewById(R.id.im_chat_gift).performClick();
        Intent asked = AppHost.nextStarted();
        assertEquals("com.solbetro.develop.library.im.chat.gift.IMSendGiftActivity", asked.getComponent().getClassName());
        // The peer's name travels to the gift screen as the chat id.
        assertEquals("giftB", asked.getStringExtra("im_chat_id"));

        // receiveResult delivers this intent to the chat as if the gift screen had finished; the
        // picture URL points at the backend so the image can actually load.
        shadowOf(chat).receiveResult(asked, 20483, new Intent().putExtra("im_msg_ext_gift_id", "101")
                .putExtra("im_msg_ext_gift_url", AppHost.backend().baseUrl() + "img/gift/101.png").putExtra("im_msg_ext_gift_name", "Rose"));
        // Called only to wait for the single gift row; the text it returns is not used.
        Im.lastRow(chat, 1, R.id.im_msg_time_tv);
        assertTrue(Im.giftShown(chat));

        // The count is read before switching accounts, so any earlier gift notices do not affect
        // the check.
        int gifts = CacheUtil.INSTANCE.getRedCount("im_msg_action_gift");
        Im.service().toIMLogOut();
        // The IM password is the MD5 of the name, the same as Im.signIn uses.
        Im.service().toIMLogin("giftB", EncryptUtils.encryptMD5ToString("giftB"));
        assertTrue(AppHost.waitFor(() -> CacheUtil.INSTANCE.getRedCount("im_msg_action_gift") > gifts));
    }
}
