/*
 * Supplies drawables for image tags when HTML is turned into styled text for a CalremexEditText.
 * Sources that StringUtil.isAudio flags get a new AudioImgDrawable built at once. Every other
 * source gets a shadow layer drawable, returned straight away at 188x221dp. Meanwhile Glide loads
 * the image into a 170dp target, swaps it into the calremex_img layer and asks the edit text to
 * redraw. Each started target is kept in cache so cancel can clear all of them.
 */
package com.calremex.xqrj.adapter.span;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calremex.xqrj.R;
import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyImageGetter implements Html.ImageGetter {

    private CalremexEditText editText;
    //缓存的target
    private List<CustomTarget> cache = new ArrayList<>();
    private int bgWidth;
    private int bgHeight;
    private int bitWidth;

    public MyImageGetter(CalremexEditText editText) {
        this.editText = editText;
        DisplayMetrics dm = editText.getResources().getDisplayMetrics();
        // Outer frame 188x221dp; the loaded picture is requested at 170x170dp.
        this.bgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 188, dm);
        this.bgHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 221, dm);
        this.bitWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, dm);
    }

    @Nullable
    @Override
    public Drawable getDrawable(String source) {
        return StringUtil.isAudio(source) ? getLocalDrawable(source) : getAndLoadServerDrawable(source);
    }

    //取消事件
    public void cancel() {
        if (cache.size() > 0) {
            for (CustomTarget target : cache) {
                // Clearing through the same view-bound Glide manager stops a pending load, so its
                // callback no longer swaps in the picture.
                Glide.with(editText).clear(target);
            }
        }
        cache.clear();
    }

    //下载图片
    private void loadImage(String source, final LayerDrawable drawable) {
        // Requests a 170dp square image. On success it replaces the calremex_img layer of the
        // drawable already handed to the text, so the text must be redrawn.
        CustomTarget target = new CustomTarget<Drawable>(bitWidth, bitWidth) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Replaces the layer inside the drawable object the text already holds, so no span
                // has to be rebuilt; only a redraw is needed.
                drawable.setDrawableByLayerId(R.id.calremex_img, resource);
                editText.refreshNetDrawable();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        cache.add(target);
        Glide.with(editText).asDrawable()
                .centerCrop()
                .load(source).into(target);
    }

    //录音
    private Drawable getLocalDrawable(String source) {
        // The source is not used here; every audio tag gets its own new drawable of the same kind.
        AudioImgDrawable drawable = new AudioImgDrawable();
        drawable.decodeBitmap(false);
        return drawable;
    }

    //下载远程图片
    private Drawable getAndLoadServerDrawable(String source) {
        // The cast requires shape_shadow to be a layer-list; if the lookup yields null, null is
        // returned and no load starts.
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(editText.getContext(), R.drawable.shape_shadow);
        if (drawable != null) {
            // The image span takes its size from these bounds, so the frame keeps its size before
            // and after the picture arrives.
            drawable.setBounds(0, 0, bgWidth, bgHeight);
            loadImage(source, drawable);
        }
        return drawable;
    }

}
