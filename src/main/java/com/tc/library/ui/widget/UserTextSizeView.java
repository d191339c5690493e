/*
 * A FontTextView that sets its text size from the user setting in each constructor after super.
 * This overrides any size given in XML or set by the superclass.
 */
package com.tc.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tc.library.LibraryInit;

public class UserTextSizeView extends FontTextView {
    public UserTextSizeView(Context context) {
        super(context);
        init();
    }

    public UserTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserTextSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The value is treated as sp and read only at construction.
        setTextSize(LibraryInit.getInstance().getAppSetting().userTextSize);
    }
}
