/*
 * Abstract base for the navigation_bar layout, holding non-null references to its back, title and
 * two right-side text views, all of type BlodTextView. Static inflate overloads resolve the
 * default component and delegate to the deprecated forms, which call inflateInternal with the
 * navigation_bar resource; bind wraps an existing view. Values come from a concrete subclass that
 * maps slots to these four parameters.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.ui.widget.BlodTextView;

public abstract class NavigationBarBinding extends ViewDataBinding {
    @NonNull
    public final BlodTextView llloginsdkNavBack;
    @NonNull
    public final BlodTextView llloginsdkNavRight;
    @NonNull
    public final BlodTextView llloginsdkNavRight2;
    @NonNull
    public final BlodTextView llloginsdkNavTitle;
    protected NavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BlodTextView llloginsdkNavBack, BlodTextView llloginsdkNavRight, BlodTextView llloginsdkNavRight2
        , BlodTextView llloginsdkNavTitle
        ) {
        // The observed-field count goes to the parent before the four final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.llloginsdkNavBack = llloginsdkNavBack;
        this.llloginsdkNavRight = llloginsdkNavRight;
        this.llloginsdkNavRight2 = llloginsdkNavRight2;
        this.llloginsdkNavTitle = llloginsdkNavTitle;
    }
    @NonNull
    public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic argument fixes the return type, while the binding actually made depends on
        // the layout id.
        return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, com.tc.library.R.layout.navigation_bar, root, attachToRoot, component);
    }
    @NonNull
    public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached view.
        return ViewDataBinding.<NavigationBarBinding>inflateInternal(inflater, com.tc.library.R.layout.navigation_bar, null, false, component);
    }
    public static NavigationBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NavigationBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Keyed by the navigation_bar layout id, so the cast matches what that lookup returns.
        return (NavigationBarBinding)bind(component, view, com.tc.library.R.layout.navigation_bar);
    }
}
