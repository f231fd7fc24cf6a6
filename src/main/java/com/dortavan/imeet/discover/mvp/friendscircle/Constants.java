package com.dortavan.imeet.discover.mvp.friendscircle;

import com.dortavan.imeet.discover.R;

/**
 * The emojis of the panel, per type: the text each one stands for and its picture, by the same index.
 */
public final class Constants {
    public static final String[] TYPE01_EMOJI_NAME = {"[smile]", "[laugh]", "[wink]", "[cry]", "[angry]", "[love]"};
    public static final int[] TYPE01_EMOJI_DRAWABLES = {R.drawable.emoji_smile, R.drawable.emoji_laugh, R.drawable.emoji_wink,
            R.drawable.emoji_cry, R.drawable.emoji_angry, R.drawable.emoji_love};
    public static final String[] TYPE02_EMOJI_NAME = {"[rose]", "[heart]", "[gift]"};
    public static final int[] TYPE02_EMOJI_DRAWABLES = {R.drawable.emoji_rose, R.drawable.emoji_heart, R.drawable.emoji_gift};

    private Constants() {
    }
}
