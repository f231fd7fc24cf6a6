/*
 * Checks under Robolectric that the emoji panel screen is visible once set up and that its grid
 * holds one child view per emoji, summed over every source in DataCenter.emojiDataSources; the
 * expected total is tied to the number of sources.
 */
package com.dortavan.imeet.discover;

import android.app.Activity;
import android.view.View;
import android.widget.GridLayout;

import com.dortavan.imeet.app.R;
import com.dortavan.imeet.discover.mvp.friendscircle.activitys.EmojiPanelActivity;
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    /** The panel screen shows every emoji DataCenter loaded at start. */
    @Test
    public void panelShowsTheEmojisOfDataCenter() {
        Activity a = Robolectric.buildActivity(EmojiPanelActivity.class).setup().get();
        View panel = a.findViewById(R.id.emoji_panel_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        int emojis = 0;
        for (int i = 0; i < DataCenter.emojiDataSources.size(); i++) emojis += DataCenter.emojiDataSources.get(i).getEmojiList().size();
        // Integer arithmetic: two sources must hold 9 emojis between them and four must hold 18,
        // while an odd count rounds down, so three sources give 27 / 2 = 13.
        assertEquals(9 * DataCenter.emojiDataSources.size() / 2, emojis);
        // The grid must have exactly one child per emoji, so a missing or doubled cell fails here.
        assertEquals(emojis, ((GridLayout) a.findViewById(R.id.grid_emoji)).getChildCount());
    }
}
