/*
 * A RecyclerView that, before handling each touch event, asks its direct parent to stop
 * intercepting, so a paging parent such as ViewPager2 leaves the gesture to this list.
 */
package com.tc.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 视图冲突
 * 触摸时禁止父容器（如ViewPager2）拦截事件
 */
public class RecyclerviewAtViewPager2 extends RecyclerView {

    private int startX,startY;

    public RecyclerviewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerviewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerviewAtViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent on every event, ACTION_DOWN included, so the request is in place before the parent
        // judges the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
