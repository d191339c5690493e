/*
 * An EditText that, in each of its three constructors, takes its text size from the user setting
 * and its typeface from FontUtil. This runs after super, so it overrides any textSize or typeface
 * given in XML.
 */
package com.tc.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tc.library.LibraryInit;
import com.tc.library.utils.FontUtil;

public class UserTextSizeEditView extends AppCompatEditText {
    public UserTextSizeEditView(Context context) {
        super(context);
        init();
    }

    public UserTextSizeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserTextSizeEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setTextSize(float) reads the value as sp. It is read only once, so later changes to the
        // setting do not update existing views.
        setTextSize(LibraryInit.getInstance().getAppSetting().userTextSize);
        setTypeface(FontUtil.getTypeface(getContext()));
    }
}
