/*
 * Drives the messages tab end to end on Robolectric. Two members are created on the test backend
 * and like each other through HttpHelper, and A sends B a text from the chat screen. The test then
 * signs in as B and opens the main screen through ARouter. From there it checks the unread badge
 * on the second tab, the connections list, the conversation list, its search filter and the chat a
 * conversation row opens. The like and firstRow helpers block through AppHost.waitFor, so each
 * step sees the server's answer before the next assertion runs.
 */
package com.dortavan.imeet.im;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    /** The member signed in likes name (two such likes make a connection). */
    private static void like(String name) {
        // Only a successful reply sets this flag. An error leaves it false, so the assertion below
        // fails instead of the test going on without the like.
        AtomicBoolean done = new AtomicBoolean();
        HttpHelper.getInstance().praise(name, new HttpCallBack<BaseResponse<String>>() {
            @Override public void onError(Exception e) { }
            @Override public void onSuccess(BaseResponse<String> r) { done.set(true); }
        });
        assertTrue(AppHost.waitFor(done::get));
    }

    /** Waits until the list with that id has count rows; the text of the view with that id in its first row. */
    private static String firstRow(Activity a, int listId, int count, int id) {
        // A one-element array lets the lambda hand out the list it found, since a local captured
        // by a lambda must be effectively final.
        RecyclerView[] list = {null};
        assertTrue(AppHost.waitFor(() -> {
            list[0] = a.findViewById(listId);
            if (list[0] == null) return false;
            // The list is laid out on every poll so that its rows have view holders for
            // findViewHolderForAdapterPosition below.
            AppHost.layOut(list[0]);
            return list[0].getAdapter().getItemCount() == count;
        }));
        // With count 0 there is no first row, so null comes back and id is never read. The search
        // step below passes 0 as id for that reason.
        return count == 0 ? null : ((TextView) list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /** A likes B and writes; B, signed in, sees the unread count on the tab, A in the connections and the conversation; the search box filters; a row opens the chat. */
    @Test
    public void messagesTabShowsConnectionsAndConversationsFilteredBySearch() {
        CacheUtil.INSTANCE.setUser(null);
        AppHost host = new AppHost();
        host.launch();
        Im.member("tabA");
        UserInfoResponse b = Im.member("tabB");
        // Characters are granted straight in the backend state before A writes to B.
        AppHost.backend().state().giveCharacters("tabA", 1000);
        Im.signIn("tabA");
        // This is A's half of the mutual like. B gives the other half after signing in, and
        // together they make the connection the tab lists.
        like("tabB");
        Activity chat = Im.openChat(host, b);
        ((EditText) chat.findViewById(R.id.im_chat_input)).setText("Hello B");
        chat.findViewById(R.id.im_chat_send).performClick();
        Im.lastRow(chat, 1, R.id.im_msg_content_tv);

        // B likes back only after A's message has gone out, so both the connection and the unread
        // message exist when B's main screen opens.
        Im.signIn("tabB");
        like("tabA");
        ARouter.getInstance().build("/app/MainActivity").navigation(host.current());
        Activity main = host.follow();
        TextView tab = (TextView) ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildAt(1);
        // The tab label carries the unread count in brackets, here 1 for A's single message.
        assertEquals(main.getString(R.string.main_tab_message) + " (1)", tab.getText().toString());
        tab.performClick();

        assertEquals("tabA", firstRow(main, R.id.rv_connection, 1, R.id.item_name));
        assertEquals("Hello B", firstRow(main, R.id.im_conversation_recycler, 1, R.id.im_conversation_content_tv));
        EditText search = main.findViewById(R.id.et_search);
        search.setText("nobody");
        // This call only waits for the filtered list to empty; its null result is ignored.
        firstRow(main, R.id.im_conversation_recycler, 0, 0);
        // The lower-case "taba" still finds tabA, so the filter is expected to ignore case.
        search.setText("taba");
        assertEquals("tabA", firstRow(main, R.id.im_conversation_recycler, 1, R.id.im_conversation_name_tv));

        ((RecyclerView) main.findViewById(R.id.im_conversation_recycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = AppHost.nextStarted();
        // A conversation row opens the chat addressed by the peer's name in the im_chat_id extra.
        assertEquals("tabA", opened.getStringExtra("im_chat_id"));
    }
}
