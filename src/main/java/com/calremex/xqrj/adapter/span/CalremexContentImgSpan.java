package com.calremex.xqrj.adapter.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image read back from a diary's HTML (see CalremexTagHandlerCallback). The span itself has no
 * source: the address is kept in calremexSrc.
 */
public class CalremexContentImgSpan extends ImageSpan {

    private String calremexSrc;

    public CalremexContentImgSpan(Drawable drawable, String calremexSrc) {
        super(drawable);
        this.calremexSrc = calremexSrc;
    }

    public String getCalremexSrc() {
        return calremexSrc;
    }
}
