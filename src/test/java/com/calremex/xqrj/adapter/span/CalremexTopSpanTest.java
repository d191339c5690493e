/*
 * Checks that CalremexTopSpan draws its texts relative to the x it is handed: drawing at 100 must
 * give every recorded drawText x exactly 100 more than drawing at 0.
 */
package com.calremex.xqrj.adapter.span;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The date header span, drawn where a centred or right-aligned line places it. */
@RunWith(RobolectricTestRunner.class)
public class CalremexTopSpanTest {

    @Test
    public void dateAndWeekdayMoveWithTheSpansStart() {
        CalremexTopSpan span = new CalremexTopSpan(RuntimeEnvironment.getApplication());
        span.setDayAndWeek("2024.05.01", "周三");
        // Measured first, as text layout does before it draws a span.
        span.getSize(new Paint(), "x", 0, 1, null);
        // Two drawText calls are expected, so the list taken at 0 gives both shifted values to
        // compare with the list taken at 100.
        assertEquals(List.of(drawnAt(span, 0).get(0) + 100, drawnAt(span, 0).get(1) + 100), drawnAt(span, 100));
    }

    private static List<Float> drawnAt(CalremexTopSpan span, float x) {
        List<Float> xs = new ArrayList<>();
        // A canvas that only records the x of each drawText call, in call order, with top 0,
        // baseline 40 and bottom 60 held fixed.
        span.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        }, "x", 0, 1, x, 0, 40, 60, new Paint());
        return xs;
    }
}
