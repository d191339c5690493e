/*
 * Animates bubble images that rise from the bottom centre of the view and drift sideways. A
 * background thread started by startBubbleSync ticks about every mBubbleRefreshTime milliseconds.
 * On each tick it may add one bubble, moves the bubbles, then calls postInvalidate so onDraw
 * paints a snapshot of mBubbles on the UI thread. Both threads touch the bubble lists, so they are
 * synchronized and each pass copies the list before iterating. Bubbles that reach the top move
 * from mBubbles into cacheBubble, and stopBubbleSync clears both lists.
 */
package com.calremex.xqrj.widget.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calremex.xqrj.R;
import com.tc.library.utils.DebugLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class BubbleView extends View {
    //    斑点画笔
    private Paint mBubblePaint;
    //    刷新线程
    private Thread mBubbleThread;
    //    斑点最大半径
    private int mBubbleMaxRadius = 30;
    //    斑点最小半径
    private int mBubbleMinRadius = 5;
    //    屏幕显示的最大斑点数量
    private int mBubbleMaxSize = 10;
    //    刷新频率
    private int mBubbleRefreshTime = 20;
    //    向上飖动的初始最大速度
    private int mBubbleMaxSpeedY = 5;
    /**
     * Live bubbles, written by the refresh thread and read by onDraw, and capped at
     * mBubbleMaxSize.
     */
    private List<Bubble> mBubbles = Collections.synchronizedList(new ArrayList<>());
    private List<Bubble> cacheBubble = Collections.synchronizedList(new ArrayList<>());
    private Random random = new Random();
    private Random randomBit = new Random();
    /**
     * Stop flag of the current refresh thread; startBubbleSync puts in a new instance for each
     * thread.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * The three images are loaded once in initBubble, and getRandomBitmap picks among them with
     * equal chance.
     */
    private List<Bitmap> bits = new ArrayList<>();

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBubble();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBubble(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initBubble() {
        mBubblePaint = new Paint();
        mBubblePaint.setColor(Color.WHITE);
        bits.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bubble_blue));
        bits.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bubble_red));
        bits.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bubble_yellow));
    }


    //    启动异步线程进行刷新
    public void startBubbleSync() {
        // Ends any earlier loop first, so only one refresh thread runs: each thread has its own
        // flag, which stopBubbleSync turns off.
        stopBubbleSync();
        final AtomicBoolean running = new AtomicBoolean(true);
        this.running = running;
        mBubbleThread = new Thread() {
            @Override
            public void run() {
                while (running.get()) {
                    try {
                        // Sleeping first means the first tick runs one interval after start. An
                        // interrupt or any other exception is logged and ends the loop.
                        Thread.sleep(mBubbleRefreshTime);
                        tryCreateBubble();
                        refreshBubbles();
                        postInvalidate();
                    } catch (Exception e) {
                        DebugLogUtil.e(e.getMessage());
                        break;
                    }
                }
            }
        };
        mBubbleThread.start();
    }

    public void stopBubbleSync() {
        if (mBubbleThread == null) return;
        // The thread may still finish its current tick after this, since it checks the flag only
        // at the top of its loop.
        this.running.set(false);
        mBubbleThread = null;
        cacheBubble.clear();
        mBubbles.clear();
    }


    private void drawBubble(Canvas canvas) {
        // Copying lets the refresh thread add or remove bubbles while this loop runs.
        ArrayList<Bubble> bubbles = new ArrayList<>(mBubbles);
        for (Bubble bubble : bubbles) {
            if (bubble == null) continue;
            // The bitmap is scaled into a square twice the stored radius wide, centred on x and y.
            canvas.drawBitmap(bubble.getBit(), null, bubble.getAndResetRectF(), mBubblePaint);
        }

    }


    /**
     * 暂时屏蔽对象池
     */
    private Bubble getOrCreateBubble(Bitmap bitmap) {
        // One cached entry is removed per call when present, but the value returned is always a
        // new Bubble holding the bitmap.
        if (cacheBubble.size() > 0) {
            Bubble bubble = cacheBubble.remove(0);
            bubble.resetBit(bitmap);
        }
        return new Bubble(bitmap);
    }


    private void tryCreateBubble() {
        if (mBubbles.size() >= mBubbleMaxSize) return;
        // About 5% of ticks pass this check, so at 20 ms per tick a bubble spawns roughly once a
        // second while under the cap.
        if (random.nextFloat() < 0.95) return;
        Bubble bubble = getOrCreateBubble(getRandomBitmap());
        // nextInt(25) + 5 gives 5 to 29, which setRadius stores as 12.5 to 72.5. The max must
        // exceed the min, or nextInt throws and the refresh loop stops.
        int radius = random.nextInt(mBubbleMaxRadius - mBubbleMinRadius) + mBubbleMinRadius;
        float v = random.nextFloat() * mBubbleMaxSpeedY;
        // Redraws until the upward speed is at least 1, giving 1 up to 5 pixels per tick.
        while (v < 1) {
            v = random.nextFloat() * mBubbleMaxSpeedY;
        }
        bubble.setRadius(radius);
        bubble.speedY = v;
        bubble.x = getWidth() / 2.0f;
        bubble.y = getHeight() - radius;
        float v1 = random.nextFloat();
        while (v1 - 0.5f == 0) {
            v1 = random.nextFloat();
        }
        // Maps v1 from 0..1 to -1..1, and the loop above keeps the sideways speed from being
        // exactly zero.
        bubble.speedX = (v1 - 0.5f) * 2;
        mBubbles.add(bubble);
    }

    private Bitmap getRandomBitmap() {
        return bits.get(randomBit.nextInt(bits.size()));
    }

    private void refreshBubbles() {
        ArrayList<Bubble> bubbles = new ArrayList<>(mBubbles);
        for (Bubble bubble : bubbles) {
            if (bubble == null) continue;
            // A bubble is moved into cacheBubble when its next step would bring its centre within
            // its scaled radius of the top. For example, with y 40, speed 3 and radius 37.5, 37 <=
            // 37.5, so it leaves.
            if (bubble.y - bubble.speedY <= bubble.getRadius()) {
                if (mBubbles.remove(bubble)) {
                    cacheBubble.add(bubble);
                }
            } else {
                int index = mBubbles.indexOf(bubble);
                // A bubble missing from the list, for example after stopBubbleSync cleared it,
                // ends the rest of this pass.
                if (index < 0) {
                    return;
                }
                // Clamps x so the scaled square stays within the view width, while speedX itself
                // is unchanged.
                if (bubble.x + bubble.speedX <= bubble.getRadius()) {
                    bubble.x = bubble.getRadius();
                } else if (bubble.x + bubble.speedX >= getWidth() - bubble.getRadius()) {
                    bubble.x = getWidth() - bubble.getRadius();
                } else {
                    bubble.x += bubble.speedX;
                }
                bubble.y -= bubble.speedY;
                if (mBubbles.size() > index) {
                    mBubbles.set(index, bubble);
                }
            }
        }
    }

    private static class Bubble {
        float x;
        float y;
        float speedY;
        float speedX;
        private float radiu;
        private Bitmap bitmap;
        private RectF rectF = new RectF();

        private Bubble(Bitmap bitmap) {
            resetBit(bitmap);
        }

        private void setRadius(float radiu) {
            // Stores 2.5 times the given value, and getRadius and the draw rectangle both use this
            // scaled size.
            this.radiu = radiu * 2.5f;
        }

        private float getRadius() {
            return this.radiu;
        }

        private RectF getAndResetRectF() {
            this.rectF.set(x - radiu, y - radiu, x + radiu, y + radiu);
            return rectF;

        }

        public Bitmap getBit() {
            return bitmap;
        }

        private void resetBit(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

}
