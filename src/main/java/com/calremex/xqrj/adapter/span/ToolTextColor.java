package com.calremex.xqrj.adapter.span;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.calremex.xqrj.R;
import com.calremex.xqrj.widget.CalremexEditText;

/**
 * Text colour. Typed text takes the picked colour; the first colour of wm_tools_colors is the
 * text's own colour, so text typed in it carries no colour span. A colour picked while a range is
 * selected colours that range.
 */
public class ToolTextColor extends WMToolItem {

    private final int defaultColor;
    private int textColor;

    public ToolTextColor(CalremexEditText editText) {
        super(editText);
        defaultColor = editText.getResources().getIntArray(R.array.wm_tools_colors)[0];
        textColor = defaultColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setStyle_state(textColor != defaultColor);
        viewClicked();
    }

    @Override
    public void applyStyle(int start, int end) {
        Editable editable = view.getEditableText();
        // Other colours are cut out of the range; the parts of a span outside it keep their colour.
        for (ForegroundColorSpan span : editable.getSpans(start, end, ForegroundColorSpan.class)) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(new ForegroundColorSpan(span.getForegroundColor()), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(new ForegroundColorSpan(span.getForegroundColor()), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (getStyle_state()) {
            // Spans of the same colour touching the range are joined into one.
            int spanStart = start;
            int spanEnd = end;
            for (ForegroundColorSpan span : editable.getSpans(Math.max(0, start - 1), Math.min(editable.length(), end + 1), ForegroundColorSpan.class)) {
                if (span.getForegroundColor() == textColor) {
                    spanStart = Math.min(spanStart, editable.getSpanStart(span));
                    spanEnd = Math.max(spanEnd, editable.getSpanEnd(span));
                    editable.removeSpan(span);
                }
            }
            editable.setSpan(new ForegroundColorSpan(textColor), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // A selected range makes its colour (at its start) the current one, so the palette marks
        // it. A plain cursor keeps the typing colour.
        if (selStart != selEnd) {
            int start = Math.min(selStart, selEnd);
            ForegroundColorSpan[] spans = view.getEditableText().getSpans(start, start + 1, ForegroundColorSpan.class);
            textColor = spans.length > 0 ? spans[spans.length - 1].getForegroundColor() : defaultColor;
            setStyle_state(textColor != defaultColor);
        }
    }

    @Override
    public void onCheckStateUpdate() {
        // Nothing to redraw here: the colour button is tinted by EditMoodActivity.setTextColor.
    }

    @Override
    public void viewClicked() {
        int selStart = view.getSelectionStart();
        int selEnd = view.getSelectionEnd();
        if (selStart != selEnd) {
            applyStyle(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
        }
    }
}
