package com.calremex.xqrj.adapter.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calremex.xqrj.utils.MoodManager;
import com.tc.library.utils.FontUtil;

/**
 * The diary header drawn above the text as the edit text's top compound drawable: the day (large)
 * and weekday (small) on one baseline, the mood icon under them and the title under the icon, all
 * centred.
 * <p>
 * Its intrinsic size is 0x0: the text view puts its origin at the middle of the content area and
 * the padding below it (getDrawableHeight, set by the edit text) keeps the text under the header.
 * Taps are tested in the text view's own coordinates (clickCalremexIcon, clickCalremexTitle).
 */
public class DiaryTopDrawable extends Drawable {

    private final Context context;
    private final Paint paintDay;
    private final Paint paintWeek;
    private final Paint paintTitle;
    private final float dayWeekGap;
    private final float rowGap;
    private final float bottomGap;
    private final float iconSize;
    private final float minTitleWidth;

    private String day = "";
    private String week = "";
    private String title = "";
    private int moodId;
    private Drawable moodIcon;
    private int alpha = 255;

    // Header parts in local coordinates, x measured from the middle of the content area.
    private final RectF iconRect = new RectF();
    private final RectF titleRect = new RectF();
    private float dayBaseline;
    private float titleBaseline;
    private float height;

    public DiaryTopDrawable(Context context) {
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        dayWeekGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        rowGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        bottomGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);
        minTitleWidth = iconSize;
        Typeface typeface = FontUtil.getTypeface(context);
        paintDay = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, dm), typeface);
        paintWeek = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm), typeface);
        paintTitle = newPaint(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm), typeface);
        layout();
    }

    private static Paint newPaint(float textSize, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    public DiaryTopDrawable setDay(String day) {
        this.day = day == null ? "" : day;
        layout();
        return this;
    }

    public DiaryTopDrawable setWeek(String week) {
        this.week = week == null ? "" : week;
        layout();
        return this;
    }

    public DiaryTopDrawable setCalremexId(int moodId) {
        this.moodId = moodId;
        moodIcon = ContextCompat.getDrawable(context, MoodManager.getImageResByMoodId(moodId));
        invalidateSelf();
        return this;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        layout();
        invalidateSelf();
    }

    public int getMoodId() {
        return moodId;
    }

    /**
     * Height of the whole header in pixels (the gap the text leaves above itself).
     */
    public int getDrawableHeight() {
        return (int) Math.ceil(height);
    }

    public boolean clickCalremexIcon(float x, float y) {
        return contains(iconRect, x, y);
    }

    public boolean clickCalremexTitle(float x, float y) {
        return contains(titleRect, x, y);
    }

    // Rows from the top: day and week, icon, title.
    private void layout() {
        Paint.FontMetrics dayMetrics = paintDay.getFontMetrics();
        dayBaseline = -dayMetrics.ascent;
        float top = dayMetrics.descent - dayMetrics.ascent + rowGap;
        iconRect.set(-iconSize / 2, top, iconSize / 2, top + iconSize);
        top = iconRect.bottom + rowGap;
        Paint.FontMetrics titleMetrics = paintTitle.getFontMetrics();
        float titleWidth = Math.max(paintTitle.measureText(title), minTitleWidth);
        titleRect.set(-titleWidth / 2, top, titleWidth / 2, top + titleMetrics.descent - titleMetrics.ascent);
        titleBaseline = top - titleMetrics.ascent;
        height = titleRect.bottom + bottomGap;
    }

    // x, y are in the text view's coordinates; the view draws this drawable at
    // (compoundPaddingLeft + content width / 2, paddingTop).
    private boolean contains(RectF rect, float x, float y) {
        Callback callback = getCallback();
        if (callback instanceof TextView) {
            TextView view = (TextView) callback;
            int left = view.getCompoundPaddingLeft();
            int hspace = view.getWidth() - view.getCompoundPaddingRight() - left;
            x -= left + hspace / 2;
            y -= view.getPaddingTop();
        }
        return rect.contains(x, y);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int color = 0xFF333333;
        Callback callback = getCallback();
        if (callback instanceof TextView) {
            color = ((TextView) callback).getCurrentTextColor();
        }
        color = (color & 0x00FFFFFF) | ((Color.alpha(color) * alpha / 255) << 24);
        paintDay.setColor(color);
        paintWeek.setColor(color);
        paintTitle.setColor(color);

        float dayWidth = paintDay.measureText(day);
        float weekWidth = paintWeek.measureText(week);
        float x = -(dayWidth + dayWeekGap + weekWidth) / 2;
        canvas.drawText(day, x, dayBaseline, paintDay);
        canvas.drawText(week, x + dayWidth + dayWeekGap, dayBaseline, paintWeek);

        if (moodIcon != null) {
            moodIcon.setBounds((int) iconRect.left, (int) iconRect.top, (int) iconRect.right, (int) iconRect.bottom);
            moodIcon.draw(canvas);
        }

        canvas.drawText(title, -paintTitle.measureText(title) / 2, titleBaseline, paintTitle);
    }

    @Override
    public int getIntrinsicWidth() {
        return 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paintDay.setColorFilter(colorFilter);
        paintWeek.setColorFilter(colorFilter);
        paintTitle.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
