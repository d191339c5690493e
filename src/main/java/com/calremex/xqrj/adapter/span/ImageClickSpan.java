package com.calremex.xqrj.adapter.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.calremex.xqrj.widget.CalremexEditText;

/**
 * Sits on an image or audio span; a tap hands its address to the edit text (play the clip or open
 * the big image).
 */
public class ImageClickSpan extends ClickableSpan {

    private String src;

    public ImageClickSpan(String src) {
        this.src = src;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (widget instanceof CalremexEditText) {
            ((CalremexEditText) widget).onImageClick(src);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The image is drawn as it is: no link colour, no underline.
    }
}
