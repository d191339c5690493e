/*
 * Replaces a range of text with two strings drawn side by side on one baseline: a large underlined
 * one (24sp) and a smaller one (10sp), 6dp apart. getSize measures both strings, copies the large
 * paint's font metrics into the line metrics and stores the large string's width in daySize. draw
 * then uses daySize to place the small string. So setDayAndWeek must run before the span is
 * measured, and draw depends on getSize having run first. The text and paint the framework passes
 * in are ignored.
 */
package com.calremex.xqrj.adapter.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalremexTopSpan extends ReplacementSpan {

    /**
     * Null until setDayAndWeek is called; getSize calls length() on both strings, so a null here
     * throws during layout.
     */
    private String day;//日期
    private String week;//周几
    private Paint paintDay;//日期的paint
    private Paint paintWeek;//周几的paint
    private Paint paintTitle;//标题

    /**
     * Width of the large string, written only by getSizeDay; draw reads it to offset the small
     * string and sees 0 if no measure has happened yet.
     */
    private int daySize;
    private int dayWeekGap;//年月日和星期的间距

    public CalremexTopSpan(Context context) {
        initPaint(context);
    }

    private void initPaint(Context context) {
        // 获取屏幕的参数
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dip-to-pixel conversion truncated to int, e.g. at density 2.0 the gap is 12px.
        dayWeekGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        //paintDay的初始化
        paintDay = new Paint();
        paintDay.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, dm));
        paintDay.setStyle(Paint.Style.FILL);
        //设置文字抗锯齿
        paintDay.setAntiAlias(true);
        //设置文字对齐方式
        paintDay.setTextAlign(Paint.Align.LEFT);
        paintDay.setUnderlineText(true);
        paintWeek = new Paint();
        paintWeek.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, dm));
        paintWeek.setStyle(Paint.Style.FILL);
        //设置文字抗锯齿
        paintWeek.setAntiAlias(true);
        //设置文字对齐方式
        paintWeek.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Total span width, e.g. day 100px + gap 12px + week 30px = 142px.
        return getSizeDay(fm) + dayWeekGap + getSizeWeek();
    }

    /**
     * Uses the tight glyph bounds from getTextBounds, which can be narrower than the advance width
     * of the text.
     */
    private int getSizeDay(@Nullable Paint.FontMetricsInt fm) {
        Rect rect = new Rect();
        paintDay.getTextBounds(day, 0, day.length(), rect);

        Paint.FontMetrics fontMetrics = paintDay.getFontMetrics();
        // Giving the line the large paint's metrics makes the line tall enough for the 24sp text;
        // each float is truncated toward zero.
        if (fm != null) {
            fm.ascent = (int) fontMetrics.ascent;
            fm.top = (int) fontMetrics.top;
            fm.bottom = (int) fontMetrics.bottom;
            fm.descent = (int) fontMetrics.descent;
            fm.leading = (int) fontMetrics.leading;
        }
        daySize = rect.width();
        return daySize;
    }

    private int getSizeWeek() {
        Rect rect = new Rect();
        paintWeek.getTextBounds(week, 0, week.length(), rect);
        return rect.width();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Both strings are drawn at baseline y, so the small text lines up with the bottom of the
        // large text.
        canvas.drawText(day, x, y, paintDay);
        canvas.drawText(week, x + daySize + dayWeekGap, y, paintWeek);
    }

    public void setDayAndWeek(String day, String week) {
        this.day = day;
        this.week = week;
    }
}
