package com.dortavan.imeet.base.mvp.model.entity.emoji

/** One page set of the emoji panel: its type (1, 2) and its emojis. */
class EmojiDataSource {
    var emojiType: Int = 0
    var emojiList: List<EmojiBean> = ArrayList()
}
