package com.calremex.xqrj.adapter.span;

/**
 * Taps on the diary header of a CalremexEditText: the mood icon (with the mood shown) or the
 * title.
 */
public interface CalremexEditTextCallback {

    void clickedCalremexIcon(int moodIcon);

    void clickedCalremexTitle();
}
