/*
 * Gates touches for a sticker layer. On each ACTION_DOWN it asks the StickerView whether the touch
 * hits a sticker and keeps that answer for the whole gesture. On a hit, every event of the gesture
 * returns false without reaching the children; otherwise dispatch proceeds normally.
 */
package com.calremex.xqrj.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class StickerTouchView extends ConstraintLayout {
    private StickerView stickerView;

    public StickerTouchView(Context context) {
        super(context);
    }

    public StickerTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only on ACTION_DOWN: null means normal dispatch for this gesture, false means the
     * gesture's events are dropped.
     */
    private Boolean result;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(stickerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (stickerView.actionDownEvent(ev)) {
                result = false;
            } else {
                result = null;
            }
        }
        if(result == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            return result;
        }
    }

    public void setStickerView(StickerView stickerView) {
        this.stickerView = stickerView;
    }
}
