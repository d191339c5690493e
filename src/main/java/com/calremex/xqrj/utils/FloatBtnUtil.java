/*
 * Watches a root view's layout passes and reports through a callback whether the window's visible
 * frame is shorter than the screen height by more than a sixth. The screen height is read once in
 * the constructor, and each layout pass compares the visible height against it. Two flags make
 * each state reach the callback only when it changes, not on every pass. setFloatView registers
 * the listener, and clearFloatView removes it and drops all held references.
 */
package com.calremex.xqrj.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tc.library.ui.BaseActivity;

/**
 * 监听布局可见区域的变化，
 * 当可见区域高度比屏幕高度少了超过1/6时回调true，否则回调false，
 * 使用方法，新建一个FloatBtnUtil类，并传入当前activity
 * 调用setFloatView(ViewGroup root, FloatBtnCallback floatBtnCallback)注册监听，调用clearFloatView()移除监听
 * 最后记得去编写回调函数
 */

public class FloatBtnUtil {

    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private View root;
    private BaseActivity mcontext;
    private FloatBtnCallback floatBtnCallback;
    private boolean isCallbackedYes = false;
    private boolean isCallbackedNo = false;
    /**
     * Measured from the activity when this instance is made, so each activity (and each
     * orientation, as turning makes a new activity) uses its own screen height.
     */
    private int height;

    public FloatBtnUtil(BaseActivity mContext) {
        this.mcontext = mContext;
        if (height == 0) {
            Display display = mcontext.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            height = point.y;
        }
    }

    public void setFloatView(ViewGroup root, FloatBtnCallback floatBtnCallback) {
        this.root = root;
        this.floatBtnCallback = floatBtnCallback;
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {//在activity布局改变时会回调
            @Override
            public void onGlobalLayout() {
                // 获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                mcontext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 屏幕高度与可见区域高度之差
                int heightDiff = height - (r.bottom - r.top);
                // Integer division, so a 1920-pixel height gives a threshold of exactly 320; a
                // difference equal to it counts as not visible.
                boolean visible = heightDiff > height / 6;// 阈值设置为屏幕高度的1/6
                if (visible) {
                    // The flags are updated even when no callback is set, so a callback set later
                    // only hears about the next change of state.
                    if (!isCallbackedYes && FloatBtnUtil.this.floatBtnCallback != null)
                        FloatBtnUtil.this.floatBtnCallback.floatBtnCallback(true);
                    isCallbackedYes = true;
                    isCallbackedNo = false;
                } else {
                    if (!isCallbackedNo && FloatBtnUtil.this.floatBtnCallback != null)
                        FloatBtnUtil.this.floatBtnCallback.floatBtnCallback(false);
                    isCallbackedYes = false;
                    isCallbackedNo = true;
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public void clearFloatView() {
        if (listener != null && root != null)
            root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        // Clearing these fields means this instance no longer holds the activity, view or callback
        // after the listener is removed.
        floatBtnCallback = null;
        mcontext = null;
        listener = null;
        root = null;

    }

    public interface FloatBtnCallback {
        /*
        isShow表示可见区域高度是否比屏幕高度少了超过1/6
         */
        void floatBtnCallback(boolean isShow);
    }
}
