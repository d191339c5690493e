package com.calremex.xqrj.adapter.span;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Tag handler for Html.fromHtml that takes over the parse. The first tag Html cannot handle (the
 * html root the parser adds to every document) hands it the reader; from then on every element
 * goes first to the CalremexTagHandlerCallback, and the ones it does not take go on to Html's own
 * handler.
 * <p>
 * Text is appended as written, without the whitespace folding of Html: toHtml writes no layout
 * whitespace, and the spaces around an image (CalremexEditText.insertFileSpan) must come back.
 * <p>
 * One parser serves one parse at a time; reset() before the next.
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {

    private final CalremexTagHandlerCallback callback;
    private ContentHandler wrapped;
    private Editable text;
    // For each open element: whether the callback took it.
    private final ArrayDeque<Boolean> tagStatus = new ArrayDeque<>();

    public HtmlParser(CalremexTagHandlerCallback callback) {
        this.callback = callback;
    }

    /**
     * Forgets the previous parse and drops the image loads it started.
     */
    public void reset() {
        wrapped = null;
        text = null;
        tagStatus.clear();
        callback.reset();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The element in hand was opened by Html's handler, so it is closed there too.
            tagStatus.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        boolean handled = callback.handleTag(true, localName, text, atts);
        tagStatus.addLast(handled);
        if (!handled) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Boolean handled = tagStatus.pollLast();
        if (handled != null && handled) {
            callback.handleTag(false, localName, text, null);
        } else {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(new String(ch, start, length));
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
        text.append(new String(ch, start, length));
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
