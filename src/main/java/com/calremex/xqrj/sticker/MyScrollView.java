/*
 * ScrollView subclass that adds one boolean flag, true by default, which setScroll overwrites.
 * Each of its four constructors only forwards its arguments to the matching ScrollView
 * constructor. Scrolling and touch handling are inherited unchanged from ScrollView.
 */
package com.calremex.xqrj.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private boolean scroll=true;
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

}
