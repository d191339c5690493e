package com.calremex.xqrj.adapter.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calremex.xqrj.widget.CalremexEditText;

/**
 * Cursor movement of an edit text plus taps on click spans (images, audio clips). A tap on a span
 * neither moves the cursor nor opens the keyboard; anywhere else the text behaves as usual.
 */
public class MoodLinkMovementMethod extends ArrowKeyMovementMethod {

    private static MoodLinkMovementMethod sInstance;

    public static MoodLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MoodLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                if (action == MotionEvent.ACTION_DOWN) {
                    if (widget instanceof CalremexEditText) {
                        ((CalremexEditText) widget).hideInputPowerWhenClickImgSpan();
                    }
                } else {
                    link.onClick(widget);
                    if (widget instanceof CalremexEditText) {
                        ((CalremexEditText) widget).restoreInputPowerAfterClickImgSpan();
                    }
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    // The span under the finger: the touch must fall on its line and between its left and right
    // edges, so the spaces beside an image do not count as the image.
    private ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (y < 0 || y > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        for (ClickableSpan link : links) {
            int start = buffer.getSpanStart(link);
            int end = buffer.getSpanEnd(link);
            if (layout.getLineForOffset(start) != line) {
                continue;
            }
            float left = layout.getPrimaryHorizontal(start);
            float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
            if (x >= Math.min(left, right) && x <= Math.max(left, right)) {
                return link;
            }
        }
        return null;
    }
}
