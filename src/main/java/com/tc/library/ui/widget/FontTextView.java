/*
 * A TextView that applies the typeface from FontUtil in each constructor. Any exception thrown
 * while loading it is swallowed, so the view keeps its default typeface.
 */
package com.tc.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tc.library.utils.FontUtil;

/**
 * 设置字体的TextView
 */

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);

        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * All three constructors call this, so the font is applied whether the view is built in code
     * or inflated from XML.
     */
    private void init(Context context) {
        try {
            setTypeface(FontUtil.getTypeface(context));
        } catch (Exception e) {
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
