package com.dortavan.imeet.base.mvp.model.utils

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

object TextLinkifyUtils {
    /** Shows the content with its web addresses, e-mail addresses and phone numbers as tappable links. */
    @JvmStatic
    fun setAllLinkifyTextContent(textView: TextView, content: String) {
        textView.text = content
        Linkify.addLinks(textView, Linkify.ALL)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
