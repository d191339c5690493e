/*
 * A title bar that inflates navigation_bar into itself and exposes a centre title, a left back
 * view and two right-hand views. By default the left view calls the host Activity's onBackPressed
 * and then hides the soft keyboard. The add methods set a drawable or text, make the view visible
 * and, when given a non-null listener, replace its click handler. Most setters return this so
 * calls can be chained.
 */
package com.tc.library.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tc.library.R;
import com.tc.library.utils.DebugLogUtil;
import com.tc.library.utils.InputMethodUtil;

/**
 * 导航栏
 */

public class NavigationBar extends FrameLayout {

    /**
     * These four views are found once in init and are null only if the inflated layout lacks their
     * IDs.
     */
    private TextView topCenterView;
    private TextView topLeftView;
    private TextView topRightView;
    private TextView topRightViewSecond;

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationBar(Context context) {
        super(context);
        init(context);
    }


    /**
     * Unlike the resource-ID overload, this one returns void and cannot be chained.
     */
    public void setTitleText(CharSequence text) {
        topCenterView.setText(text);
    }

    public NavigationBar setTitleText(int resId) {
        topCenterView.setText(resId);
        return this;
    }

    /**
     * Replaces the default back behaviour set up in init.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        topLeftView.setOnClickListener(listener);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout to this FrameLayout, which is why findViewById below can locate the
        // children.
        inflater.inflate(R.layout.navigation_bar, this);
        topCenterView = findViewById(R.id.llloginsdk_nav_title);
        topLeftView = findViewById(R.id.llloginsdk_nav_back);
        topRightView = findViewById(R.id.llloginsdk_nav_right);
        topRightViewSecond = findViewById(R.id.llloginsdk_nav_right2);

        topLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // Only an Activity context triggers back handling; a wrapped context that is not
                // itself an Activity makes the click do nothing.
                if (context instanceof Activity) {
                    try {
                        ((Activity) context).onBackPressed();
                    } catch (IllegalStateException e) {
                        // onBackPressed can throw IllegalStateException. It is logged so the click
                        // does not crash, and the keyboard is still hidden afterwards.
                        DebugLogUtil.e(e.getMessage());
                    }

                    InputMethodUtil.hideSoftKeyboard(NavigationBar.this);
                }
            }
        });
    }

    /**
     * 隐藏标题栏左侧的view
     */
    public NavigationBar hideTopLeftView() {
        topLeftView.setVisibility(GONE);
        return this;
    }

    /**
     * 显示标题栏左侧被隐藏的view
     */
    public NavigationBar showTopLeftView() {
        topLeftView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 顶部左侧添加drawbale 显示的view
     *
     * @param drawbleId 显示的资源ID
     * @param listener  drawablel点击事件监听器
     */
    public NavigationBar addTopLeftDrawableView(int drawbleId, OnClickListener listener) {

        // Puts the icon to the left of the text. The left view's visibility is unchanged, so call
        // showTopLeftView if it was hidden.
        topLeftView.setCompoundDrawablesWithIntrinsicBounds(drawbleId, 0, 0, 0);
        if (listener != null) {
            topLeftView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 顶部右侧添加文本显示的view
     *
     * @param resId    显示的资源ID
     * @param listener 点击事件监听器
     */
    public NavigationBar addTopRightTextView(int resId, OnClickListener listener) {

        // Setting text keeps any drawable set earlier by addTopRightDrawableView.
        topRightView.setText(resId);
        topRightView.setVisibility(VISIBLE);
        if (listener != null) {
            topRightView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 顶部右侧添加图片显示的view
     *
     * @param drawbleId 显示的资源ID
     * @param listener  drawablel点击事件监听器
     */
    public NavigationBar addTopRightDrawableView(int drawbleId,
                                                 OnClickListener listener) {
        // Clears any earlier text so only the icon shows.
        topRightView.setText("");
        topRightView.setVisibility(VISIBLE);
        topRightView.setCompoundDrawablesWithIntrinsicBounds(drawbleId, 0, 0, 0);
        if (listener != null) {
            topRightView.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 隐藏标题栏右侧的view
     */
    public NavigationBar hideTopRightView() {
        topRightView.setVisibility(GONE);
        return this;
    }

    /**
     * 显示标题栏右侧被隐藏的view
     */
    public NavigationBar showTopRightView() {
        topRightView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 顶部右侧添加第二个图片显示的view
     *
     * @param drawbleId 显示的资源ID
     * @param listener  drawablel点击事件监听器
     */
    public NavigationBar addTopRightSecond(int drawbleId, OnClickListener listener) {
        // Works like addTopRightDrawableView but on the second right-hand view; the two views are
        // set independently.
        topRightViewSecond.setText("");
        topRightViewSecond.setVisibility(VISIBLE);
        topRightViewSecond.setCompoundDrawablesWithIntrinsicBounds(drawbleId, 0, 0, 0);
        if (listener != null) {
            topRightViewSecond.setOnClickListener(listener);
        }
        return this;
    }

}
