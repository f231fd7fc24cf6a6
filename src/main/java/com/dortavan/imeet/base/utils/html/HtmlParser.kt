package com.dortavan.imeet.base.utils.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * Html.fromHtml whose tag handler sees every tag first, with its attributes (Html's own handler sees only the tags Html
 * does not know, without attributes). The tags the handler leaves go on to Html.
 */
class HtmlParser private constructor(private val handler: TagHandler) : Html.TagHandler, ContentHandler {

    interface TagHandler {
        /** Handles the tag into output and returns true, or returns false to leave it to Html. Closing tags have no attributes. */
        fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes?): Boolean
    }

    private lateinit var wrapped: ContentHandler
    private lateinit var output: Editable

    /** Html meets the injected first tag: from then on the parser's events come here before they go to Html. */
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!::wrapped.isInitialized) {
            this.output = output
            wrapped = xmlReader.contentHandler
            xmlReader.contentHandler = this
        }
    }

    override fun startElement(uri: String?, localName: String, qName: String?, atts: Attributes?) {
        if (!handler.handleTag(true, localName, output, atts)) wrapped.startElement(uri, localName, qName, atts)
    }

    override fun endElement(uri: String?, localName: String, qName: String?) {
        if (!handler.handleTag(false, localName, output, null)) wrapped.endElement(uri, localName, qName)
    }

    override fun setDocumentLocator(locator: Locator?) = wrapped.setDocumentLocator(locator)
    override fun startDocument() = wrapped.startDocument()
    override fun endDocument() = wrapped.endDocument()
    override fun startPrefixMapping(prefix: String?, uri: String?) = wrapped.startPrefixMapping(prefix, uri)
    override fun endPrefixMapping(prefix: String?) = wrapped.endPrefixMapping(prefix)
    override fun characters(ch: CharArray?, start: Int, length: Int) = wrapped.characters(ch, start, length)
    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) = wrapped.ignorableWhitespace(ch, start, length)
    override fun processingInstruction(target: String?, data: String?) = wrapped.processingInstruction(target, data)
    override fun skippedEntity(name: String?) = wrapped.skippedEntity(name)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun buildSpannedText(html: String, handler: TagHandler): Spanned = Html.fromHtml("<inject/>$html", null, HtmlParser(handler))
    }
}
