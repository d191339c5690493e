package com.calremex.xqrj.adapter.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calremex.xqrj.R;
import com.tc.library.LibraryInit;

/**
 * An audio clip in the diary text: a 48dp square icon, "play" while the clip is still and "pause"
 * while it plays. decodeBitmap sets the bounds, so the drawable can go straight into an ImageSpan.
 */
public class AudioImgDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public AudioImgDrawable() {
    }

    /**
     * @param isPlaying true while the clip plays (pause icon), false otherwise (play icon)
     */
    public void decodeBitmap(boolean isPlaying) {
        Context context = LibraryInit.getInstance().getApplicationContext();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        Drawable icon = ContextCompat.getDrawable(context, isPlaying ? R.drawable.ic_audio_purse : R.drawable.ic_audio_play);
        Bitmap decoded = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            icon.draw(new Canvas(decoded));
        }
        bitmap = decoded;
        setBounds(0, 0, size, size);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
