/*
 * An AppCompatImageButton that is always sized as a square. Its constructors only delegate to the
 * parent.
 */
package com.calremex.xqrj.adapter.span;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class WMImageButton extends AppCompatImageButton {
    public WMImageButton(Context context) {
        super(context);
    }

    public WMImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WMImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is passed for both width and height, so the width follows the height
        // constraint.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
