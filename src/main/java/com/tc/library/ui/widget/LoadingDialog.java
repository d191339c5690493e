/*
 * A loading dialog that counts its show and dismiss calls. show increments showCount, and dismiss
 * hides the window only once the count falls to zero, so overlapping loads share one dialog. Both
 * methods skip the window call and report through ErrorReportUtil when the owning FragmentActivity
 * is finishing or destroyed.
 */
package com.tc.library.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tc.library.R;
import com.tc.library.utils.ErrorReportUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载框
 */

public class LoadingDialog extends Dialog {

    /**
     * Counts outstanding show calls. For example, show, show, dismiss leaves 1 and the dialog
     * stays up; the next dismiss reaches 0 and hides it.
     */
    private AtomicInteger showCount = new AtomicInteger(0);

    private TextView tv_text;
    /** The context passed in (the activity); getContext() is the dialog's theme wrapper around it. */
    private final Context owner;
    public LoadingDialog(Context context, String text) {
        super(context);
        owner = context;
        if (getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_loadding);
            tv_text = findViewById(R.id.tv_text);
            if (text != null){
                tv_text.setText(text);
            }
            // Together with the back-press and touch overrides below, this leaves the user no way
            // to close the dialog; only code can close it.
            setCanceledOnTouchOutside(false);
        }
    }
    public LoadingDialog(Context context){
        this(context, null);
    }
    public LoadingDialog setMessage(String message){
        tv_text.setText(message);
        return this;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void show() {
        if (getContext() == null) {
            return;
        }

        //activity 被销毁，不执行
        if (owner instanceof FragmentActivity && (((FragmentActivity) owner).isFinishing() || ((FragmentActivity) owner).isDestroyed())) {
            ErrorReportUtil.reportError("LoadingDialog 不能显示，activity已销毁");
            return;
        }

        if (!isShowing()) {
            try {
                super.show();
            } catch (Exception e) {
                ErrorReportUtil.reportError("LoadingDialog show()" + e.getMessage());
            }
        }

        // Extra dismiss calls can drive the count below zero. Resetting it here makes the next
        // show count as one instead of cancelling against them. The increment happens even when
        // the dialog was already showing or super.show failed.
        if (showCount.get() < 0) {
            showCount.set(0);
        }
        showCount.incrementAndGet();
    }

    @Override
    public void dismiss() {
        if (showCount.decrementAndGet() <= 0) {
            //activity 被销毁，不执行
            if (owner instanceof FragmentActivity && (((FragmentActivity) owner).isFinishing() || ((FragmentActivity) owner).isDestroyed())) {
                ErrorReportUtil.reportError("LoadingDialog 不能dismiss，activity已销毁");
                // The count has already been decremented at this point, so the dialog stays on
                // screen with a zero or negative count.
                return;
            }
            if (isShowing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    ErrorReportUtil.reportError("LoadingDialog dismiss()" + e.getMessage());
                }
            }
        }
    }
}
