package com.dortavan.imeet.base.utils.html

import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import org.xml.sax.Attributes

/** Gives &lt;font size="N"&gt; (N in dp, with its color if any) the size Html ignores; a font without size stays Html's. */
class CustomTagHandler : HtmlParser.TagHandler {
    private class Mark(val start: Int, val size: Int, val color: String?)

    /** One entry per open font tag, null for those left to Html. */
    private val marks = ArrayList<Mark?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean {
        if (!tag.equals("font", ignoreCase = true)) return false
        if (opening) {
            val size = attributes?.getValue("size")?.filter { it.isDigit() }?.toIntOrNull()
            marks.add(size?.let { Mark(output.length, it, attributes.getValue("color")) })
            return size != null
        }
        val mark = marks.removeLastOrNull() ?: return false
        output.setSpan(AbsoluteSizeSpan(mark.size, true), mark.start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mark.color?.let { output.setSpan(ForegroundColorSpan(Color.parseColor(it)), mark.start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return true
    }
}
