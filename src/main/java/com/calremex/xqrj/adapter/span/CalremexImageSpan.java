package com.calremex.xqrj.adapter.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A file inserted into the diary (an image or an audio clip); its address is the span's source,
 * which toHtml writes as the img src.
 */
public class CalremexImageSpan extends ImageSpan {

    public CalremexImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }
}
