/*
 * Covers red packets sent from a chat. The chat's packet button opens a send screen, which the
 * send helper fills and submits. The backend's answer decides the outcome: a member with gold
 * sends, one without gets a recharge offer, and with the backend down a failure toast shows. In
 * the first test, the send screen's result is passed back to the chat by hand before the packet
 * row is checked. B then opens the packet, and A later sees its status on the stored message.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.IMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /** Fills in the red-packet screen the chat opens and sends it; returns that screen. */
    private static Activity send(AppHost host, Activity chat, String gold) {
        // The packet button on the chat starts the send screen, and follow returns it once
        // started.
        chat.findViewById(R.id.im_chat_redpacket).performClick();
        Activity send = host.follow();
        ((EditText) send.findViewById(R.id.et_num)).setText(gold);
        ((EditText) send.findViewById(R.id.et_desc)).setText("For you");
        send.findViewById(R.id.send_btn).performClick();
        return send;
    }

    /** A sends 30 gold; B opens it (detail: taken); A, signing in again, learns it was opened. */
    @Test
    public void redPacketFromAIsOpenedByB() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        UserInfoResponse a = Im.member("redA"), b = Im.member("redB");
        AppHost.backend().state().giveGold("redA", 100);
        Im.signIn("redA");
        Activity chat = Im.openChat(host, b);
        Activity send = send(host, chat, "30");
        // Finishing is taken as the sign that the send went through; the two failure tests assert
        // that the screen stays instead.
        assertTrue(AppHost.waitFor(send::isFinishing));
        // Delivers the send screen's result code and intent to the chat as if it had returned,
        // matched by the intent it was started with.
        shadowOf(chat).receiveResult(send.getIntent(), shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // The sender's own row shows the redpacket_look label.
        assertEquals(chat.getString(R.string.redpacket_look), Im.lastRow(chat, 1, R.id.tvRedPacketGreeting));

        Im.signIn("redB");
        Activity chatOfB = Im.openChat(host, a);
        // The settle gives B's newly opened chat time to load the history before the row is read.
        AppHost.settle(1000);
        assertEquals(chat.getString(R.string.redpacket_open_away), Im.lastRow(chatOfB, 1, R.id.tvRedPacketGreeting));
        // The label view is kept so that the wait below can watch its text change in place once
        // the packet is opened.
        TextView label = Im.list(chatOfB).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRedPacketGreeting);
        Im.list(chatOfB).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_msg_container).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.rp_open).performClick();
        // After the open button, B's row switches its label to redpacket_use.
        assertTrue(AppHost.waitFor(() -> chat.getString(R.string.redpacket_use).equals(label.getText().toString())));
        packet.findViewById(R.id.rp_detail).performClick();
        // The detail screen started from the dialog reports the amount taken, the same 30 that A
        // sent.
        TextView status = host.follow().findViewById(R.id.tv_money_status);
        assertEquals("Taken: 30 gold", status.getText().toString());

        Im.signIn("redA");
        // A's stored copy of the packet is the first message in the conversation with redB. Its
        // status attribute reads 0 when absent and must reach 1 after A signs in again.
        assertTrue(AppHost.waitFor(() -> IMChatManager.getInstance().getConversation("redB", 0).getAllMessages().get(0)
                .getIntAttribute("im_msg_ext_redpacket_status", 0) == 1));
    }

    /** Without gold the server refuses the packet: the recharge offer shows and the screen stays. */
    @Test
    public void redPacketWithoutGoldOffersRecharge() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("brokeA");
        UserInfoResponse b = Im.member("brokeB");
        Im.signIn("brokeA");
        FragmentActivity send = (FragmentActivity) send(host, Im.openChat(host, b), "30");

        // The refusal arrives as a dialog fragment. The test waits for any fragment and takes the
        // first, so the offer must be the only fragment added.
        assertTrue(AppHost.waitFor(() -> !send.getSupportFragmentManager().getFragments().isEmpty()));
        DialogFragment offer = (DialogFragment) send.getSupportFragmentManager().getFragments().get(0);
        // Views.texts gathers every string shown in the dialog's window, so the recharge wording
        // is found wherever it sits.
        assertTrue(Views.texts(offer.getDialog().getWindow().getDecorView()).contains(send.getString(R.string.base_tips_recharge_01)));
        assertFalse(send.isFinishing());
    }

    /** With the server unreachable the send fails: the error shows and the screen stays. */
    @Test
    public void redPacketWhileServerIsDownShowsTheFailure() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("downA");
        UserInfoResponse b = Im.member("downB");
        Im.signIn("downA");
        Activity chat = Im.openChat(host, b);
        // The sending and the assertions run inside the block because the backend is unreachable
        // only while it runs.
        AppHost.withBackendDown(() -> {
            Activity send = send(host, chat, "30");
            assertTrue(AppHost.waitFor(() -> chat.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(send.isFinishing());
        });
    }
}
