package com.dortavan.imeet.base.mvp.model.entity.emoji

import java.io.Serializable

/** One page type of the emoji panel and its emojis. */
class EmojiDataSource : Serializable {
    var emojiType: Int = 0
    var emojiList: List<EmojiBean> = ArrayList()
}
