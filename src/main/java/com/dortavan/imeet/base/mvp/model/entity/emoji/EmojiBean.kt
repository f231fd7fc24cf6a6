package com.dortavan.imeet.base.mvp.model.entity.emoji

import java.io.Serializable

/** One emoji of the panel: the text it stands for and its picture. */
class EmojiBean : Serializable {
    var emojiName: String = ""
    var emojiResource: Int = 0
}
