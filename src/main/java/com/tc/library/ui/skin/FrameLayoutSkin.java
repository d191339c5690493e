/*
 * A FrameLayout whose background is the skin returned by the shared AppSetting. All four
 * constructors apply it right after super, and skinChanged fetches it again from LibraryInit
 * whenever called, so the view follows later skin changes only if something calls it.
 */
package com.tc.library.ui.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tc.library.LibraryInit;

public class FrameLayoutSkin extends FrameLayout implements Skin{


    public FrameLayoutSkin(@NonNull Context context) {
        super(context);
        skinChanged();
    }

    public FrameLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinChanged();
    }

    public FrameLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinChanged();
    }

    /**
     * FrameLayout's four-argument constructor exists only from API level 21.
     */
    public FrameLayoutSkin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        skinChanged();
    }

    @Override
    public void skinChanged() {
        setBackground(LibraryInit.getInstance().getAppSetting().getSkin(getContext()));
    }
}
