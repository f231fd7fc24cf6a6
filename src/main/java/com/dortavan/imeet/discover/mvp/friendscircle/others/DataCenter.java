/*
 * Builds the custom emoji sets into the static emojiDataSources list that EmojiPanelActivity hands
 * to its panel. loadEmojis makes two EmojiDataSource entries, type 1 from the TYPE01 constants and
 * type 2 from the TYPE02 constants, each pairing a name with the drawable at the same index. The
 * list is only appended to, never cleared, so calling init or loadEmojis twice leaves four
 * sources.
 */
package com.dortavan.imeet.discover.mvp.friendscircle.others;

import com.dortavan.imeet.base.mvp.model.entity.emoji.EmojiBean;
import com.dortavan.imeet.base.mvp.model.entity.emoji.EmojiDataSource;
import com.dortavan.imeet.discover.mvp.friendscircle.Constants;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {
    /**
     * Stays empty until init or loadEmojis runs.
     */
    public static final List<EmojiDataSource> emojiDataSources = new ArrayList<>();

    /**
     * 初始化
     */
    public static void init() {
        loadEmojis();
    }

    /**
     * 加载自定义表情
     */
    public static void loadEmojis() {
        // Pass 0 builds type 1 and pass 1 builds type 2, so the list holds type 1 first and type 2
        // second.
        for (int i = 0; i < 2; i++) {
            EmojiDataSource emojiDataSource = new EmojiDataSource();
            List<EmojiBean> emojis = new ArrayList<>();
            // Names and drawables are read by the same index, so each DRAWABLES array must be at
            // least as long as its NAME array.
            if (i == 0) {
                // type_01
                for (int j = 0; j < Constants.TYPE01_EMOJI_NAME.length; j++) {
                    EmojiBean emoji = new EmojiBean();
                    emoji.setEmojiName(Constants.TYPE01_EMOJI_NAME[j]);
                    emoji.setEmojiResource(Constants.TYPE01_EMOJI_DRAWABLES[j]);
                    emojis.add(emoji);
                }
                emojiDataSource.setEmojiType(1);
            } else {
                // type_02
                for (int j = 0; j < Constants.TYPE02_EMOJI_NAME.length; j++) {
                    EmojiBean emoji = new EmojiBean();
                    emoji.setEmojiName(Constants.TYPE02_EMOJI_NAME[j]);
                    emoji.setEmojiResource(Constants.TYPE02_EMOJI_DRAWABLES[j]);
                    emojis.add(emoji);
                }

                emojiDataSource.setEmojiType(2);
            }
            emojiDataSource.setEmojiList(emojis);
            emojiDataSources.add(emojiDataSource);
        }

    }
}
