/*
 * A LinearLayout that shows the current skin as its background, taken from the AppSetting held by
 * LibraryInit. Every constructor sets it right after super, and skinChanged repeats the same
 * lookup so the background can be refreshed when the skin setting changes.
 */
package com.tc.library.ui.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tc.library.LibraryInit;

public class LinearLayoutSkin extends LinearLayout implements Skin {
    public LinearLayoutSkin(@NonNull Context context) {
        super(context);
        skinChanged();
    }

    public LinearLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinChanged();
    }

    public LinearLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinChanged();
    }

    /**
     * Requires API level 21, where LinearLayout gained this constructor.
     */
    public LinearLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        skinChanged();
    }

    @Override
    public void skinChanged() {
        setBackground(LibraryInit.getInstance().getAppSetting().getSkin(getContext()));
    }
}
