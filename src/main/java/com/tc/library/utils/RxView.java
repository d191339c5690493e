package com.tc.library.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore repeated clicks on the same view within a time window.
 */
public class RxView {

    private static final int DEFAULT_SECONDS = 1;

    public interface Action1<T> {
        void onClick(T t);
    }

    public static void setOnClickListeners(Action1<View> action, View... views) {
        setOnClickListeners(action, DEFAULT_SECONDS, views);
    }

    /**
     * After a click, further clicks on that view are dropped until the given seconds have passed.
     */
    public static void setOnClickListeners(final Action1<View> action, final int seconds, View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                private long lastClick = -1;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastClick >= 0 && now - lastClick < seconds * 1000L) {
                        return;
                    }
                    lastClick = now;
                    action.onClick(v);
                }
            });
        }
    }
}
