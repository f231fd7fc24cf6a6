/*
 * Shows the emoji panel screen and fills its EmojiPanelView with the shared
 * DataCenter.emojiDataSources list. That list is only filled by DataCenter.init or loadEmojis, so
 * the panel receives an empty list unless one of them ran first.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortavan.imeet.discover.R;
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter;
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.EmojiPanelView;

public class EmojiPanelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_panel);
        EmojiPanelView emojiPanelView = findViewById(R.id.emoji_panel_view);
        emojiPanelView.initEmojiPanel(DataCenter.emojiDataSources);
    }
}
