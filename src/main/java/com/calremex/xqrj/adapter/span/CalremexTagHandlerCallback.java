package com.calremex.xqrj.adapter.span;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;

import com.calremex.xqrj.widget.CalremexEditText;
import com.tc.library.utils.StringUtil;

import org.xml.sax.Attributes;

/**
 * Handles the elements of a diary's HTML before Html does (see HtmlParser): each picture
 * (&lt;img&gt; that is not an audio clip) becomes a CalremexContentImgSpan whose image is loaded by
 * a MyImageGetter of its own. That getter is kept as the edit text's tag, so a list row can cancel
 * its loads when it is recycled (MoodDetailAdapter). Audio clips and every other element are left
 * to Html.
 */
public class CalremexTagHandlerCallback {

    private final CalremexEditText editText;
    private MyImageGetter imageGetter;

    public CalremexTagHandlerCallback(CalremexEditText editText) {
        this.editText = editText;
    }

    /**
     * @return true when the element was handled here (Html then never sees it)
     */
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!"img".equalsIgnoreCase(tag)) {
            return false;
        }
        if (!opening) {
            return true;
        }
        String src = attributes.getValue("", "src");
        if (!StringUtil.isNotEmpty(src) || StringUtil.isAudio(src)) {
            return false;
        }
        if (imageGetter == null) {
            imageGetter = new MyImageGetter(editText);
            editText.setTag(imageGetter);
        }
        Drawable drawable = imageGetter.getDrawable(src);
        if (drawable == null) {
            return false;
        }
        int start = output.length();
        output.append("\ufffc");
        output.setSpan(new CalremexContentImgSpan(drawable, src), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Drops the image loads of the previous HTML.
     */
    public void reset() {
        if (imageGetter != null) {
            imageGetter.cancel();
        }
    }
}
