package com.calremex.xqrj.widget.html;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.calremex.xqrj.adapter.span.CalremexContentImgSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * HTML of a diary. fromHtml is android.text.Html's; toHtml writes what the editor keeps: bold
 * (&lt;b&gt;), text colour (&lt;font color&gt;), images and audio clips (&lt;img src&gt;) and line
 * breaks (&lt;br&gt;), with no other whitespace, so that fromHtml with an HtmlParser as tag handler
 * reads back the same text and styles.
 */
public class HtmlCompat {

    /**
     * @param source null reads as an empty diary
     */
    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        if (source == null || source.isEmpty()) {
            return Html.fromHtml("", flags, imageGetter, tagHandler);
        }
        // The parser drops whitespace met before the document's body is open; opening it first
        // keeps the spaces a diary starts with.
        return Html.fromHtml("<body>" + source, flags, imageGetter, tagHandler);
    }

    /**
     * @param option unused: lines are always written one by one, each break as &lt;br&gt;
     */
    public static String toHtml(Spanned text, int option) {
        StringBuilder out = new StringBuilder();
        int end = text.length();
        int next;
        for (int i = 0; i < end; i = next) {
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] styles = text.getSpans(i, next, CharacterStyle.class);
            List<String> closing = new ArrayList<>();
            boolean image = false;
            // Bold outside, colour inside, whatever order the spans were set in.
            for (CharacterStyle style : styles) {
                if (style instanceof StyleSpan && (((StyleSpan) style).getStyle() & Typeface.BOLD) != 0) {
                    out.append("<b>");
                    closing.add("</b>");
                } else if (style instanceof ImageSpan) {
                    image = true;
                }
            }
            for (CharacterStyle style : styles) {
                if (style instanceof ForegroundColorSpan) {
                    int color = ((ForegroundColorSpan) style).getForegroundColor();
                    out.append(String.format("<font color=\"#%06X\">", 0xFFFFFF & color));
                    closing.add("</font>");
                }
            }
            if (image) {
                // The image's object character is written as the image itself.
                for (CharacterStyle style : styles) {
                    if (style instanceof ImageSpan) {
                        String src = style instanceof CalremexContentImgSpan
                                ? ((CalremexContentImgSpan) style).getCalremexSrc() : ((ImageSpan) style).getSource();
                        if (src != null) {
                            out.append("<img src=\"").append(escape(src, true)).append("\">");
                        }
                    }
                }
            } else {
                out.append(escape(text.subSequence(i, next).toString(), false));
            }
            for (int j = closing.size() - 1; j >= 0; j--) {
                out.append(closing.get(j));
            }
        }
        return out.toString();
    }

    private static String escape(String text, boolean attribute) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c == '"' && attribute) {
                out.append("&quot;");
            } else if (c == '\n' && !attribute) {
                out.append("<br>");
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
