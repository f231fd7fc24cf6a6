/*
 * Walks the gift flow from a chat. The gift button opens IMSendGiftActivity, whose public fields
 * typeList, textView and view are read directly to reach the category picker. A category is chosen
 * from the picker's list, and the first gift in the grid is tapped twice: first with no gold, then
 * after gold is granted on the backend. The second tap finishes the screen, and its result is fed
 * to the chat so the gift shows as a message.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.imeet.base.mvp.model.entity.UserInfoResponse;
import com.dortavan.imeet.base.utils.CacheUtil;
import com.dortavan.imeet.host.AppHost;
import com.solbetro.develop.library.im.R;
import com.solbetro.develop.library.im.chat.gift.IMSendGiftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    /** From the chat, A picks a category and a gift: refused without gold (recharge offer); with gold it is sent and shows in the chat. */
    @Test
    public void giftRefusedWithoutGoldThenSentAndShownInTheChat() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("sendA");
        UserInfoResponse b = Im.member("sendB");
        Im.signIn("sendA");
        Activity chat = Im.openChat(host, b);
        chat.findViewById(R.id.im_chat_gift).performClick();
        Activity gifts = host.follow();
        assertTrue(gifts instanceof IMSendGiftActivity);
        IMSendGiftActivity screen = (IMSendGiftActivity) gifts;
        // typeList is set once the categories have loaded, and the picker opened below lists them.
        assertTrue(AppHost.waitFor(() -> screen.typeList != null));
        // Tapping the label opens the category list inside screen.view.
        screen.textView.performClick();
        RecyclerView types = screen.view.findViewById(R.id.rv_language);
        assertTrue(AppHost.waitFor(() -> {
            AppHost.layOut(types);
            // Position 1 is used so that a category other than the first is chosen; waiting for
            // its holder also proves there are at least two.
            return types.findViewHolderForAdapterPosition(1) != null;
        }));
        TextView type = types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_key);
        type.performClick();
        // The label takes the text of the category picked.
        assertEquals(type.getText().toString(), screen.textView.getText().toString());
        RecyclerView grid = gifts.findViewById(R.id.swiperecyclerview);
        assertTrue(AppHost.waitFor(() -> {
            AppHost.layOut(grid);
            // Waits until the first cell is bound to a gift layout holding im_gift_iv, not merely
            // present.
            return grid.findViewHolderForAdapterPosition(0) != null && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_gift_iv) != null;
        }));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog offer = ShadowDialog.getLatestDialog();
        // With no gold, the tap shows a recharge offer and the screen stays open.
        assertTrue(Views.texts(offer.getWindow().getDecorView()).contains(gifts.getString(R.string.base_tips_to_recharge)));
        assertFalse(gifts.isFinishing());

        // Gold is granted straight in the backend state, and the same cell is tapped again without
        // reloading the grid.
        AppHost.backend().state().giveGold("sendA", 100000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(AppHost.waitFor(gifts::isFinishing));
        // The gift screen must finish with exactly this result code, and the same code is handed
        // to the chat unchanged.
        assertEquals(20483, shadowOf(gifts).getResultCode());
        shadowOf(chat).receiveResult(gifts.getIntent(), 20483, shadowOf(gifts).getResultIntent());
        // Waits for the gift's row to appear in the chat before checking it is shown as a gift.
        Im.lastRow(chat, 1, R.id.im_msg_time_tv);
        assertTrue(Im.giftShown(chat));
    }
}
