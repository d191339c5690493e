/*
 * Draws particle bursts on a full-size view that getInstance adds once to an activity's content
 * frame. explode copies the target view into a bitmap and turns the centre pixel of each 8-pixel
 * block into a particle with a start point, velocity and radius. It then animates a progress value
 * for that burst from 0 to 1 over DURATION ms. Each frame stores the progress and invalidates the
 * field. onDraw draws every burst still in the list, and the animator's end listener removes its
 * burst, so the list holds exactly the bursts in flight.
 */
package com.calremex.xqrj.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A transparent layer over an activity's content on which views burst into particles. The
 * exploded view itself is only copied, never changed: list items are recycled, so the view must
 * stay whole for the row that reuses it.
 */
public class ExplosionField extends View {

    /**
     * Length of each burst in milliseconds; at its end, particles have shrunk to radius 0 and are
     * removed.
     */
    private static final long DURATION = 1024;
    /** Side of one particle's source block, in pixels of the copied view. */
    private static final int PARTICLE_STEP = 8;

    /**
     * Bursts still animating. Several can overlap when views explode in quick succession.
     */
    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();

    private ExplosionField(Context context) {
        super(context);
    }

    /**
     * The layer of this activity, added over its content on first use and shared afterwards.
     */
    public static ExplosionField getInstance(Activity activity) {
        // Only direct children of the content frame are searched, so repeated calls for one
        // activity return the same field.
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ExplosionField) {
                return (ExplosionField) content.getChildAt(i);
            }
        }
        ExplosionField field = new ExplosionField(activity);
        // Added as the last child, the field draws above the content already there and spans it
        // through MATCH_PARENT.
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a width or height
        // of 0, so the call returns without any effect.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int[] viewLocation = new int[2];
        int[] fieldLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        getLocationInWindow(fieldLocation);
        Rect bound = new Rect(0, 0, w, h);
        // Moves the rectangle from the view's window position to this field's coordinates. For
        // example, a view at (100, 400) and the field at (0, 80) give a bound starting at (100,
        // 320).
        bound.offset(viewLocation[0] - fieldLocation[0], viewLocation[1] - fieldLocation[1]);

        final Explosion explosion = new Explosion(bitmap, bound);
        // The bitmap can be recycled at once: the Explosion constructor has already copied the
        // sampled colours into its own list, and draw never reads the bitmap.
        bitmap.recycle();
        explosions.add(explosion);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        // A factor of 0.6 starts slowly and speeds up, so particles stay near the view briefly
        // before flying off.
        animator.setInterpolator(new AccelerateInterpolator(0.6f));
        animator.addUpdateListener(animation -> {
            explosion.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the burst and invalidating once more erases its last frame; without
                // this, the list would keep growing with finished bursts.
                explosions.remove(explosion);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Explosion explosion : explosions) {
            explosion.draw(canvas, paint);
        }
    }

    /**
     * Particles sampled from the view's pixels: each flies from its place outwards and falls,
     * shrinking and fading as the progress goes from 0 to 1.
     */
    private class Explosion {
        private final List<float[]> particles = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private float progress;

        private Explosion(Bitmap bitmap, Rect bound) {
            float cx = bound.exactCenterX();
            float cy = bound.exactCenterY();
            float spread = Math.max(bound.width(), bound.height());
            // Samples one pixel per 8x8 block, starting at 4. A 100x40 view gives x = 4, 12, …, 92
            // (12 values) and y = 4, 12, …, 36 (5 values), so at most 60 particles.
            for (int x = PARTICLE_STEP / 2; x < bitmap.getWidth(); x += PARTICLE_STEP) {
                for (int y = PARTICLE_STEP / 2; y < bitmap.getHeight(); y += PARTICLE_STEP) {
                    int color = bitmap.getPixel(x, y);
                    // Pixels with alpha 0 are skipped, so transparent corners or padding produce
                    // no particles.
                    if ((color >>> 24) == 0) {
                        continue;
                    }
                    float startX = bound.left + x;
                    float startY = bound.top + y;
                    // start x, start y, x velocity, y velocity, radius
                    float vx = (startX - cx) / spread * 2f + (random.nextFloat() - 0.5f);
                    // vx points away from the centre, reaching ±1 at the far edge, plus jitter in
                    // [-0.5, 0.5). vy subtracts [0, 1) to bias particles upwards. Both are scaled
                    // by spread into the total pixel travel. For example, in a 100x40 view a
                    // particle 50 px right of centre gets 1 plus jitter, so it moves 50 to 150 px.
                    float vy = (startY - cy) / spread * 2f - random.nextFloat();
                    // Radius is 4 px plus up to another 4, so each particle starts between 4 and 8
                    // px.
                    particles.add(new float[]{startX, startY, vx * spread, vy * spread, PARTICLE_STEP / 2f + random.nextFloat() * PARTICLE_STEP / 2f});
                    colors.add(color);
                }
            }
        }

        private void draw(Canvas canvas, Paint paint) {
            // Gravity is added with progress squared, so particles curve downwards, ending
            // density*600 px lower at progress 1. At density 2 and progress 0.5, that is 300 px.
            float gravity = getResources().getDisplayMetrics().density * 600f;
            for (int i = 0; i < particles.size(); i++) {
                float[] p = particles.get(i);
                float x = p[0] + p[2] * progress;
                float y = p[1] + p[3] * progress + gravity * progress * progress;
                paint.setColor(colors.get(i));
                // setColor also sets alpha, so alpha is applied after it: the colour's own alpha,
                // scaled down linearly to 0 as progress reaches 1.
                paint.setAlpha((int) (Color.alpha(colors.get(i)) * (1f - progress)));
                canvas.drawCircle(x, y, p[4] * (1f - progress), paint);
            }
        }
    }
}
