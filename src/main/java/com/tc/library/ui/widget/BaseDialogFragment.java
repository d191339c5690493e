/*
 * Dialog fragment base that keeps show and dismiss from crashing the app: failures are logged, and
 * a show that fails with IllegalStateException is retried as an add committed with state loss
 * allowed.
 */
package com.tc.library.ui.widget;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tc.library.ui.widget.leak.AvoidLeakedDialogFragment;
import com.tc.library.utils.DebugLogUtil;

public class BaseDialogFragment extends AvoidLeakedDialogFragment {

    /**
     * 关闭时出现的异常只记录日志
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            DebugLogUtil.e(e.getMessage());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (isAdded()) {//已添加时不再重复显示
                return;
            }
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            try {
                /**
                 * 使用FragmentTransaction show DialogFragment，允许状态丢失
                 */
                DebugLogUtil.e(e.getMessage());
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                DebugLogUtil.e(ex.getMessage());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // Runs after the superclass has set up the dialog and drops its cancel and dismiss
            // listeners; if getDialog() returns null the exception is swallowed.
            getDialog().setOnCancelListener(null);
            getDialog().setOnDismissListener(null);
        } catch (Exception e) {
        }
    }
}
