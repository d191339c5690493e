/*
 * Models one sticker on a canvas: a bitmap drawn through a Matrix, plus a padded frame (helpBox)
 * with four corner buttons: delete top-left, rotate/scale bottom-right, uplevel top-right and
 * downlevel bottom-left. init must run before any other method, because it creates the matrix,
 * dstRect, helpBox and button rects. Dragging goes through updatePos, the bottom-right handle
 * drives updateRotateAndScale, and updateRotateScale applies an absolute angle and width fraction.
 * draw paints the bitmap, then the frame and buttons rotated about the frame centre, and writes
 * size and position back into the nested StickerJson record.
 */
package com.calremex.xqrj.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calremex.xqrj.R;

public class StickerItem {
    /**
     * Half the side of each button square, so every button is 60 by 60 and centred on a helpBox
     * corner.
     */
    private static final int BUTTON_WIDTH = 30;

    public Matrix matrix;
    public Bitmap bitmap;

    /**
     * dstRect width right after init; the baseline for the MIN_SCALE limit.
     */
    private float initWidth;

    /**
     * Axis-aligned box of the scaled bitmap, never rotated; rotation lives only in matrix and
     * roatetAngle.
     */
    public RectF dstRect;
    /**
     * Button rects in unrotated coordinates, drawn inside a canvas rotated by roatetAngle.
     */
    private RectF deleteRect;
    private RectF rotateRect;
    private RectF uplevelRect;
    private RectF downlevelRect;

    /**
     * Total rotation in degrees applied so far.
     */
    private float roatetAngle = 0;

    /**
     * Copies of the button rects whose centres are rotated about dstRect's centre by roatetAngle,
     * so they sit where the buttons appear on screen.
     */
    public RectF detectDeleteRect;// 计算点击区域
    public RectF detectRotateRect;
    public RectF detectUplevelRect;
    public RectF detectDownlevelRect;
    private boolean isDrawHelpTool = false;

    private Paint dstPaint = new Paint();
    private Paint paint = new Paint();

    /**
     * Full bounds of the delete icon, used as the source rect for all four icons.
     */
    private Rect helpToolsRect;
    /**
     * Static, so each icon is decoded once and shared by every StickerItem.
     */
    private static Bitmap deleteBit = null;
    private static Bitmap rotateBit = null;
    private static Bitmap uplevelBit = null;
    private static Bitmap downLevelBit = null;

    /**
     * Gap added on every side of dstRect to form helpBox.
     */
    private static final int HELP_BOX_PAD = 25;
    private Paint helpBoxPaint;
    public StickerJson stickerJson;
    /**
     * Root view width captured in init, the denominator for the saved width percent.
     */
    private float rootViewWidth;

    /**
     * Smallest width allowed, as a fraction of initWidth.
     */
    private static final float MIN_SCALE = 0.15f;

    /**
     * Creates an empty StickerJson and the frame paints, and decodes the shared icons only if they
     * are still null.
     */
    public StickerItem(Context context) {
        stickerJson = new StickerJson();
        helpBoxPaint = new Paint();
        helpBoxPaint.setColor(ContextCompat.getColor(context, R.color.ticker_line));
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setAntiAlias(true);
        helpBoxPaint.setStrokeWidth(4f);

        dstPaint = new Paint();
        dstPaint.setColor(ContextCompat.getColor(context, R.color.ticker_line));
        dstPaint.setAlpha(120);

        if (deleteBit == null) {
            deleteBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_cancel);
        }
        if (rotateBit == null) {
            rotateBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_scale);
        }

        if (uplevelBit == null) {
            uplevelBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_uplevel);
        }

        if (downLevelBit == null) {
            downLevelBit = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_downlevel);
        }
    }

    // 初始化贴图
    public void init(Bitmap bitmap, View rootView, StickerJson stickerJson) {
        // The width is capped at half the root width and the height keeps the aspect ratio with
        // integer division. For example, an 800x400 bitmap in a 1000-wide root gives width 500,
        // height 250 and startX 250.
        this.bitmap = bitmap;
        rootViewWidth = rootView.getWidth();

        int initDstWidth = Math.min(bitmap.getWidth(), (rootView.getWidth() >> 1));
        int initDstHeight = bitmap.getHeight() * initDstWidth / bitmap.getWidth();

        int startX = (rootView.getWidth() >> 1) - (initDstWidth >> 1);// 居中

        Rect rootViewVisibaleRect = new Rect();
        int startY;
        // If part of the root is visible, the top edge goes at that part's vertical centre;
        // otherwise the bottom sits 50 above the root's bottom.
        if (rootView.getLocalVisibleRect(rootViewVisibaleRect)) {
            startY = rootViewVisibaleRect.centerY();// 居中
        } else {
            startY = rootView.getHeight() - initDstHeight - 50;
        }

        dstRect = new RectF(startX, startY, startX + initDstWidth, startY + initDstHeight);

        // With a saved record, the box shifts vertically until its centre y equals the saved start
        // y; x stays centred and the record itself is only read.
        if (stickerJson != null) {
            PointF stickerStartTopPoint = stickerJson.getStartPoint();
            float rootViewMoveY = stickerStartTopPoint.y - dstRect.centerY();
            dstRect.set(startX, dstRect.top + rootViewMoveY, dstRect.right, dstRect.bottom + rootViewMoveY);
        }

        matrix = new Matrix();
        // Translating, then scaling about the new top-left, maps the bitmap exactly onto dstRect.
        matrix.postTranslate(dstRect.left, dstRect.top);

        float scaleX = (float) initDstWidth / (float) bitmap.getWidth();
        float scaleY = (float) initDstHeight / (float) bitmap.getHeight();
        matrix.postScale(scaleX, scaleY, dstRect.left, dstRect.top);
        initWidth = dstRect.width();

        isDrawHelpTool = true;

        helpBox = new RectF(dstRect);
        updateHelpBoxRect();

        // Writes the start centre into this item's own record, not the one passed in.
        this.stickerJson.setStartPoint(dstRect.centerX(), dstRect.centerY());

        // The detect rects start as plain copies because the angle is still 0.
        helpToolsRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
        deleteRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH,
                helpBox.left + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        rotateRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH,
                helpBox.right + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);
        uplevelRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH,
                helpBox.right + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
        downlevelRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH,
                helpBox.left + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);
        detectRotateRect = new RectF(rotateRect);
        detectDeleteRect = new RectF(deleteRect);
        detectUplevelRect = new RectF(uplevelRect);
        detectDownlevelRect = new RectF(downlevelRect);
    }

    /**
     * Must be applied just once after helpBox is copied from dstRect; calling it again would add
     * more padding.
     */
    private void updateHelpBoxRect() {
        helpBox.left -= HELP_BOX_PAD;
        helpBox.right += HELP_BOX_PAD;
        helpBox.top -= HELP_BOX_PAD;
        helpBox.bottom += HELP_BOX_PAD;
    }

    // 更新控件位置
    public void updatePos(float dx, float dy) {
        // A pure translation moves every rect alike, so the rotated detect rects stay correct
        // without recomputing the angle.
        matrix.postTranslate(dx, dy);
        dstRect.offset(dx, dy);
        helpBox.offset(dx, dy);
        deleteRect.offset(dx, dy);
        rotateRect.offset(dx, dy);
        uplevelRect.offset(dx, dy);
        downlevelRect.offset(dx, dy);
        detectRotateRect.offset(dx, dy);
        detectDeleteRect.offset(dx, dy);
        detectUplevelRect.offset(dx, dy);
        detectDownlevelRect.offset(dx, dy);
    }

    // 更新旋转和拉伸
    // x,y 为方法x、y轴的距离
    public void updateRotateAndScale(float x, float y) {
        // x and y are the finger's offset from the on-screen handle centre. The scale is the ratio
        // of the handle-to-centre distances, and the angle lies between the two vectors. For
        // example, centre (0, 0), handle (100, 0) and offset (0, 100) give h1 ≈ 141.4, scale ≈
        // 1.414, cos ≈ 0.707 and a 45° turn.
        float cx = dstRect.centerX();
        float cy = dstRect.centerY();
        float ox = detectRotateRect.centerX();
        float oy = detectRotateRect.centerY();
        float tx = x + detectRotateRect.centerX();
        float ty = y + detectRotateRect.centerY();
        float h0 = (float) Math.sqrt((ox - cx) * (ox - cx) + (oy - cy) * (oy - cy));
        float h1 = (float) Math.sqrt((tx - cx) * (tx - cx) + (ty - cy) * (ty - cy));
        float cos = ((ox - cx) * (tx - cx) + (oy - cy) * (ty - cy)) / (h0 * h1);
        float scale = h1 / h0;
        // 缩放后小于最小比例则忽略
        if ((dstRect.width() * scale) / initWidth < MIN_SCALE) {
            return;
        }

        // Scaling about the centre keeps dstRect and the bitmap concentric.
        matrix.postScale(scale, scale, dstRect.centerX(), dstRect.centerY());
        RectUtil.scaleRect(dstRect, scale);

        helpBox.set(dstRect);
        updateHelpBoxRect();

        // Buttons keep their 60x60 size but move to the new corners. The detect rects are reset to
        // unrotated spots here and rotated below by the full roatetAngle.
        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        uplevelRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectUplevelRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        downlevelRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDownlevelRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);

        // Rounding can push cos just outside [-1, 1], where acos is undefined; the rotation is
        // skipped, but the scale already applied stays.
        if (cos > 1 || cos < -1) {
            return;
        }
        // The sign of the 2D cross product picks the direction; a positive value means clockwise
        // on screen, since y grows downward.
        float angle = (float) ((ox - cx) * (ty - cy) - (tx - cx) * (oy - cy) > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cos));

        roatetAngle += angle;
        stickerJson.setAngle(roatetAngle);
        matrix.postRotate(angle, dstRect.centerX(), dstRect.centerY());

        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectUplevelRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDownlevelRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
    }

    public void updateRotateScale(float angle, float percent) {
        // Absolute rather than incremental: the width becomes percent of the root width. For
        // example, root 1000, percent 0.3 and width 500 give scale 0.6 and a new width of 300. No
        // MIN_SCALE check applies here.
        float scale = percent * rootViewWidth / dstRect.width();

        matrix.postScale(scale, scale, dstRect.centerX(), dstRect.centerY());
        RectUtil.scaleRect(dstRect, scale);

        helpBox.set(dstRect);
        updateHelpBoxRect();

        rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        uplevelRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        detectUplevelRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
        downlevelRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
        detectDownlevelRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);

        // Replaces the stored angle instead of adding to it.
        roatetAngle = angle;
        matrix.postRotate(angle, dstRect.centerX(), dstRect.centerY());

        RectUtil.rotateRect(detectRotateRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectUplevelRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
        RectUtil.rotateRect(detectDownlevelRect, dstRect.centerX(), dstRect.centerY(), roatetAngle);
    }

    // 绘制贴图
    public void draw(Canvas canvas) {
        // Does nothing without a bitmap, so draw is safe before init only while bitmap is null.
        if (bitmap == null) {
            return;
        }

        canvas.drawBitmap(bitmap, matrix, null);
        // Recomputed on every draw, so the record tracks the current width.
        stickerJson.setSavedRootViewPercent(dstRect.width() / rootViewWidth);

        if (isDrawHelpTool) {
            // The frame and buttons are drawn unrotated inside a canvas rotated about helpBox's
            // centre, which equals dstRect's centre, matching the matrix rotation. restore keeps
            // that rotation from affecting later drawing.
            canvas.save();
            canvas.rotate(roatetAngle, helpBox.centerX(), helpBox.centerY());
            canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
            canvas.drawBitmap(deleteBit, helpToolsRect, deleteRect, null);
            canvas.drawBitmap(rotateBit, helpToolsRect, rotateRect, null);
            canvas.drawBitmap(uplevelBit, helpToolsRect, uplevelRect, null);
            canvas.drawBitmap(downLevelBit, helpToolsRect, downlevelRect, null);
            canvas.restore();

            // The end centre is updated only while the help tools are shown.
            stickerJson.setEndPoint(helpBox.centerX(), helpBox.centerY());
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public boolean isDrawHelpTool() {
        return isDrawHelpTool;
    }

    public void setDrawHelpTool(boolean drawHelpTool) {
        this.isDrawHelpTool = drawHelpTool;
    }

    /**
     * Padded frame around dstRect, created in init.
     */
    RectF helpBox;
    /**
     * Holds a sticker's saved state: width fraction, angle, start and end centres, resource name
     * and uplevel flag. getMoveX and getMoveY return end minus start; for example, start (500,
     * 300) and end (520, 280) give (20, -20).
     */
    public static class StickerJson {
        private float savedRootViewPercent;// 父布局宽度百分比
        private float angle;// 角度
        private PointF startPoint = new PointF();// 起始点
        private PointF endPoint = new PointF();
        private String tickerResName;
        private boolean isUplevel;

        public void setSavedRootViewPercent(float percent) {
            this.savedRootViewPercent = percent;
        }

        public float getSavedRootViewPercent() {
            return savedRootViewPercent;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public float getAngle() {
            return angle;
        }

        public void setStartPoint(float x, float y) {
            startPoint.set(x, y);
        }

        public void setEndPoint(float x, float y) {
            endPoint.set(x, y);
        }

        public void setTickerResName(String name) {
            this.tickerResName = name;
        }

        public String getTickerResName() {
            return this.tickerResName;
        }

        public float getMoveX(){
            return endPoint.x - startPoint.x;
        }

        public float getMoveY(){
            return endPoint.y - startPoint.y;
        }

        /**
         * Returns the live PointF, so changes made through it alter the record.
         */
        public PointF getStartPoint() {
            return startPoint;
        }

        public boolean isUplevel() {
            return isUplevel;
        }

        public void setUplevel(boolean uplevel) {
            isUplevel = uplevel;
        }

        public PointF getEndPoint() {
            return endPoint;
        }
    }
}
