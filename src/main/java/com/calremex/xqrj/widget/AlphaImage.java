package com.calremex.xqrj.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calremex.xqrj.utils.MoodManager;

/**
 * One circle of the mood replace screen: shows a mood icon and remembers which slot of the
 * turntable's default moods it stands for. It is drawn half transparent while pressed.
 */
public class AlphaImage extends AppCompatImageView {

    private int index;

    public AlphaImage(Context context) {
        super(context);
    }

    public AlphaImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows moodId and keeps slot, the index into AppSetting's default mood ids.
     */
    public void initIcon(int moodId, int slot) {
        this.index = slot;
        updateIcon(moodId);
    }

    public void updateIcon(int moodId) {
        setImageResource(MoodManager.getImageResByMoodId(moodId));
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
