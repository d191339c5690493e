/*
 * A ConstraintLayout whose background is the current skin from the app settings; each constructor
 * applies it once, and skinChanged re-reads the setting so callers can call it again after the
 * skin changes.
 */
package com.tc.library.ui.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tc.library.LibraryInit;

public class ConstraintLayoutSkin extends ConstraintLayout implements Skin {

    public ConstraintLayoutSkin(Context context) {
        super(context);
        skinChanged();
    }

    public ConstraintLayoutSkin(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinChanged();
    }

    public ConstraintLayoutSkin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinChanged();
    }

    @Override
    public void skinChanged() {
        setBackground(LibraryInit.getInstance().getAppSetting().getSkin(getContext()));
    }
}
