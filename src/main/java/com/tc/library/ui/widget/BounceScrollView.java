package com.tc.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.tc.library.LibraryInit;
import com.tc.library.ui.skin.Skin;

/**
 * ScrollView whose content follows a drag past its top or bottom by half the distance and springs
 * back when released. Its background is the skin from the app setting, set at construction and
 * again whenever skinChanged is called.
 */
public class BounceScrollView extends ScrollView implements Skin {

    private static final long BACK_DURATION = 300;

    private float lastY;
    private boolean pulling;

    public BounceScrollView(Context context) {
        super(context);
        skinChanged();
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinChanged();
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child may take the down event, so the start of a drag is noted here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = content.getTranslationY();
                if (pulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    translation += dy / 2;
                    // Stop following once the content is back in place, and scroll normally.
                    if ((atTop && translation < 0 && !atBottom) || (atBottom && translation > 0 && !atTop)) {
                        translation = 0;
                    }
                    content.setTranslationY(translation);
                    pulling = translation != 0;
                    if (pulling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void skinChanged() {
        setBackground(LibraryInit.getInstance().getAppSetting().getSkin(getContext()));
    }
}
