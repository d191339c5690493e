package com.calremex.xqrj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.calremex.xqrj.R;
import com.calremex.xqrj.utils.MoodManager;

/**
 * Mood icon of one day in a month grid. While showHoliday is on, a holiday day gets a bubble mark
 * drawn over the icon's top-right corner.
 */
public class ForegroundImageView extends AppCompatImageView {

    public static boolean showHoliday;

    private boolean holiday;
    private Drawable holidayMark;

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param moodId  the mood shown; -1 is an empty day
     * @param holiday whether the day is a holiday
     */
    public void setMoodView(int moodId, boolean holiday) {
        this.holiday = holiday;
        setImageResource(MoodManager.getImageResByMoodId(moodId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showHoliday && holiday) {
            if (holidayMark == null) {
                holidayMark = ContextCompat.getDrawable(getContext(), R.drawable.ic_bubble_red);
            }
            int size = Math.min(getWidth(), getHeight()) / 3;
            holidayMark.setBounds(getWidth() - size, 0, getWidth(), size);
            holidayMark.draw(canvas);
        }
    }
}
