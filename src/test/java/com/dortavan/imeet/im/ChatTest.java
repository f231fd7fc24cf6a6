/*
 * Drives the chat screen through the app, signing two registered members in and out and checking
 * what the backend keeps. Each test clears the cached user, launches the app, registers its
 * members and opens the chat through the peer's profile page using Im. Translation allowance is
 * granted straight on the backend's state with giveCharacters or giveGold. Three paths are
 * covered: delivery and unread counts, refusal and then paying gold, and deleting a message from
 * both the chat and the server history.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dortavan.imeet.base.http.HttpCallBack;
import com.dortavan.imeet.base.http.HttpHelper;
import com.dortavan.imeet.base.mvp.model.api.BaseResponse;
import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Fills the input and presses send, the same as a member writing a message.
     */
    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.im_chat_input)).setText(text);
        chat.findViewById(R.id.im_chat_send).performClick();
    }

    /** A (with translation characters) sends text to B; B signs in: one unread, and the chat shows it from the server. */
    @Test
    public void textReachesTheMemberAndStaysOnTheServer() {
        // A null user makes the launch start signed out, whatever an earlier test cached.
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        UserInfoResponse a = Im.member("chatA"), b = Im.member("chatB");
        // A thousand translation characters let the text through without any offer or price
        // dialog.
        AppHost.backend().state().giveCharacters("chatA", 1000);
        Im.signIn("chatA");
        Activity chat = Im.openChat(host, b);
        type(chat, "Hello B");
        // lastRow waits until the list holds exactly one row and then reads that row's text.
        assertEquals("Hello B", Im.lastRow(chat, 1, R.id.im_msg_content_tv));

        Im.signIn("chatB");
        // Once B is signed in, the unread count across all conversations is 1: the text A just
        // sent.
        assertEquals(1, Im.service().getUnReadCountAll(chat));
        Activity chatOfB = Im.openChat(host, a);
        assertEquals("Hello B", Im.lastRow(chatOfB, 1, R.id.im_msg_content_tv));
        // Opening the conversation marks it read, which brings the count back to zero.
        assertEquals(0, Im.service().getUnReadCountAll(chat));
    }

    /**
     * With no characters, no gold and no membership the server refuses the text: the membership offer shows, nothing is sent.
     * A member with gold is asked to pay the translation's price, and the text goes once she agrees.
     */
    @Test
    public void textRefusedWithoutTranslationAllowanceOffersMembershipAndAMemberPaysGold() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("poorA");
        UserInfoResponse b = Im.member("poorB");
        Im.signIn("poorA");
        Activity chat = Im.openChat(host, b);
        type(chat, "Hi");

        // The refusal comes back from the server asynchronously, so the test waits for a dialog to
        // be showing.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(Views.texts(offer.getWindow().getDecorView()).contains(chat.getString(R.string.base_tips_member)));
        // With a count of 0, lastRow returns null only once the list is empty, which confirms
        // nothing was added.
        assertNull(Im.lastRow(chat, 0, R.id.im_msg_content_tv));

        AppHost.backend().state().giveGold("poorA", 110);
        boolean[] member = {false};
        // The member upgrade goes through the app's own HTTP call; a response code of 1 counts as
        // success.
        HttpHelper.getInstance().upgradeProcess("s1", "poorA", new HttpCallBack<BaseResponse<String>>() {
            @Override public void onError(Exception e) { }
            @Override public void onSuccess(BaseResponse<String> r) { member[0] = r.getCode() == 1; }
        });
        assertTrue(AppHost.waitFor(() -> member[0]));
        type(chat, "Hi");
        // A different dialog from the offer must appear: the gold price prompt shown to a member.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing()));
        android.view.View price = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The price prompt must show the translation price formatted as "1".
        assertTrue(Views.texts(price).contains(chat.getString(R.string.base_tips_use_gold_trans, "1")));
        Views.withText(price, chat.getString(R.string.ok)).performClick();
        // The text is added to the chat only after OK is pressed.
        assertEquals("Hi", Im.lastRow(chat, 1, R.id.im_msg_content_tv));
    }

    /** A's sent message comes back in the server's history; deleted, it leaves the chat and that history. */
    @Test
    public void deletedMessageLeavesTheChatAndTheServer() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("delA");
        UserInfoResponse b = Im.member("delB");
        AppHost.backend().state().giveCharacters("delA", 1000);
        Im.signIn("delA");
        Activity chat = Im.openChat(host, b);
        type(chat, "Oops");
        // settle gives the send time to reach the server; reopening the chat then reloads its
        // history from the server.
        AppHost.settle(1000);
        chat = Im.openChat(host, b);
        AppHost.settle(1000);
        assertEquals("Oops", Im.lastRow(chat, 1, R.id.im_msg_content_tv));

        // Long-pressing the message bubble opens the delete confirmation.
        Im.list(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_msg_container).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Views.withText(confirm.getWindow().getDecorView(), chat.getString(R.string.delete)).performClick();
        // Deleting removes the only row from the chat.
        assertNull(Im.lastRow(chat, 0, R.id.im_msg_content_tv));
        chat = Im.openChat(host, b);
        AppHost.settle(1000);
        // The list is still empty after a reload, so the deletion reached the server's history
        // too.
        assertNull(Im.lastRow(chat, 0, R.id.im_msg_content_tv));
    }
}
