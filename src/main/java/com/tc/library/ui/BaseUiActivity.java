/*
 * Base activity that sets its content through data binding in onCreate and exposes the binding to
 * subclasses. It then calls setCustomContentView and finally switches the status bar to dark mode.
 */
package com.tc.library.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.leaf.library.StatusBarUtil;
import com.tc.library.utils.ErrorReportUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class BaseUiActivity<T extends ViewDataBinding> extends BaseActivity {

    public T binding;

    /**
     * Built in a field initializer with this activity as the lifecycle owner, before onCreate
     * runs.
     */
    public LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    public abstract int getLayoutRes();

    public abstract void setCustomContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutRes());
        // Runs after binding is assigned, so subclasses can use binding here.
        setCustomContentView();
        // A status bar failure is reported with its message and does not stop the activity from
        // opening.
        try {
            StatusBarUtil.setDarkMode(this);
        } catch (Exception e) {
            ErrorReportUtil.reportError("状态栏设置错误：" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
