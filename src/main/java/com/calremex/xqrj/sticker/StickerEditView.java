/*
 * EditText for sticker text whose constructors all run init. init sets the size from the library's
 * app setting userTextSize and the typeface from FontUtil for this context. Because init runs
 * after super, these values replace any size or typeface given through XML attributes.
 */
package com.calremex.xqrj.sticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tc.library.LibraryInit;
import com.tc.library.utils.FontUtil;

public class StickerEditView extends AppCompatEditText {

    public StickerEditView(Context context) {
        super(context);
        init();
    }

    public StickerEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        setTextSize(LibraryInit.getInstance().getAppSetting().userTextSize);
        setTypeface(FontUtil.getTypeface(getContext()));
    }
}
