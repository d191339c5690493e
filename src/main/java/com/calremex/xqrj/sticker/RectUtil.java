/*
 * Static helpers that change a RectF in place, with no new rect made.
 */
package com.calremex.xqrj.sticker;

import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtil {

    /**
     * Grows or shrinks the rect about its own centre by factor scale. For example, width 100 and
     * scale 1.5 give dx = 25, so left moves out 25 and right moves out 25, giving width 150.
     */
    public static void scaleRect(RectF rect, float scale) {
        float width = rect.width();
        float height = rect.height();
        float dx = ((width * scale) - width) / 2.0f;
        float dy = ((height * scale) - height) / 2.0f;
        rect.left -= dx;
        rect.top -= dy;
        rect.right += dx;
        rect.bottom += dy;
    }

    /**
     * Moves the rect so its centre turns angle degrees about (px, py), keeping its size and axis
     * alignment. For example, centre (10, 0), pivot (0, 0) and angle 90 give cos 0 and sin 1, so
     * the new centre is (0, 10) and the offset is (-10, 10).
     */
    public static void rotateRect(RectF rf, float px, float py, float angle) {
        float x = rf.centerX();
        float y = rf.centerY();
        float sin = (float) Math.sin(Math.toRadians(angle));
        float cos = (float) Math.cos(Math.toRadians(angle));
        float dx = x - px;
        float dy = y - py;
        float newX = px + (dx * cos) - (dy * sin);
        float newY = py + (dx * sin) + (dy * cos);
        float deltaX = newX - x;
        float deltaY = newY - y;
        rf.offset(deltaX, deltaY);
    }

    /**
     * Grows dst downward to make room for add stacked below it with a PAD gap, keeping dst's left
     * and top. The width becomes the larger of the two widths. For example, dst (0, 0, 100, 50),
     * add 80 wide and 20 tall, and PAD 5 keep right at 100 and give bottom 75. A null argument
     * leaves dst unchanged.
     */
    public static void rectAddV(RectF dst, RectF add, int PAD) {
        if (dst == null || add == null) {
            return;
        }
        float l = dst.left;
        float t = dst.top;
        float r = dst.right;
        float b = dst.bottom;
        if (dst.width() > add.width()) {
            r = dst.right;
        } else {
            r = l + add.width();
        }
        b += (PAD + add.height());
        dst.set(l, t, r, b);
    }

    public static void rectAddV(Rect dst, Rect add, int PAD) {

        return;
    }
}
