package com.calremex.xqrj.adapter.span;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.calremex.xqrj.widget.CalremexEditText;

/**
 * Bold. While the tool is on, typed text is bold; while it is off, typed text is plain, even inside
 * bold text. A click turns it over and restyles the selected range, if there is one.
 */
public class ToolBold extends WMToolItem {

    public ToolBold(CalremexEditText editText) {
        super(editText);
    }

    @Override
    public void applyStyle(int start, int end) {
        Editable editable = view.getEditableText();
        if (getStyle_state()) {
            // Bold spans touching the range are joined into one.
            int spanStart = start;
            int spanEnd = end;
            for (StyleSpan span : boldSpans(editable, Math.max(0, start - 1), Math.min(editable.length(), end + 1))) {
                spanStart = Math.min(spanStart, editable.getSpanStart(span));
                spanEnd = Math.max(spanEnd, editable.getSpanEnd(span));
                editable.removeSpan(span);
            }
            editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Bold is cut out of the range; the parts of a span outside it stay bold.
            for (StyleSpan span : boldSpans(editable, start, end)) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if (spanEnd <= start || spanStart >= end) {
                    continue;
                }
                editable.removeSpan(span);
                if (spanStart < start) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    editable.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // A selected range sets the tool to whether the range is all bold, so the next click turns
        // it the other way. A plain cursor keeps the typing state.
        if (selStart != selEnd) {
            boolean allBold = isAllBold(view.getEditableText(), Math.min(selStart, selEnd), Math.max(selStart, selEnd));
            if (allBold != getStyle_state()) {
                setStyle_state(allBold);
            }
        }
    }

    @Override
    public void onCheckStateUpdate() {
        // Nothing to redraw here: the text's own spans show the style.
    }

    @Override
    public void viewClicked() {
        setStyle_state(!getStyle_state());
        int selStart = view.getSelectionStart();
        int selEnd = view.getSelectionEnd();
        if (selStart != selEnd) {
            applyStyle(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
        }
    }

    private static StyleSpan[] boldSpans(Editable editable, int start, int end) {
        StyleSpan[] spans = editable.getSpans(start, end, StyleSpan.class);
        int count = 0;
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD) {
                spans[count++] = span;
            }
        }
        StyleSpan[] bold = new StyleSpan[count];
        System.arraycopy(spans, 0, bold, 0, count);
        return bold;
    }

    private static boolean isAllBold(Editable editable, int start, int end) {
        for (int i = start; i < end; i++) {
            if (boldSpans(editable, i, i + 1).length == 0) {
                return false;
            }
        }
        return true;
    }
}
