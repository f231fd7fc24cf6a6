package com.dortavan.imeet.base.mvp.model.entity.emoji

/** One emoji of the panel: the name it is written with and its drawable. */
class EmojiBean {
    var emojiName: String = ""
    var emojiResource: Int = 0
}
