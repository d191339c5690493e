/*
 * TextView drawn in bold by its paint rather than a bold font, layered on FontTextView.
 */
package com.tc.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 字体加粗的TextView
 */
public class BlodTextView extends FontTextView {

    public BlodTextView(Context context) {
        super(context);
        init();
    }

    public BlodTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlodTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor after super, so the bold flag is set once FontTextView's own
     * setup has run.
     */
    private void init() {
        //原生加粗
        getPaint().setFakeBoldText(true);
    }

}
