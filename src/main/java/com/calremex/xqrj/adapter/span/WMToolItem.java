package com.calremex.xqrj.adapter.span;

import com.calremex.xqrj.widget.CalremexEditText;

/**
 * abstract base for tool views, if you want to add new tool you need
 * just extend this class
 *
 */
public abstract class WMToolItem {
    protected CalremexEditText view;
    private boolean style_state = false;

    public WMToolItem(CalremexEditText editText) {
        this.view = editText;
    }

    public abstract void applyStyle(int start, int end);

    public abstract void onSelectionChanged(int selStart, int selEnd);

    public abstract void onCheckStateUpdate();

    public abstract void viewClicked();

    public boolean getStyle_state() {
        return style_state;
    }

    /**
     * Changing the state calls onCheckStateUpdate so the subclass can react, then invalidates the
     * edit text so the change is redrawn.
     */
    public void setStyle_state(boolean style_state) {
        this.style_state = style_state;
        onCheckStateUpdate();
        view.invalidate();
    }

    public CalremexEditText getEditText() {
        return view;
    }
}
