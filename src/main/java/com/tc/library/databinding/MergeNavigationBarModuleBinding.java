/*
 * Abstract base for the merge_navigation_bar_module layout, whose binding exposes one non-null
 * reference to the navigation bar view. Static inflate overloads fill in the default binding
 * component and end in inflateInternal, and bind wraps a view that is already inflated. The
 * concrete subclass maps the tree and passes the bar view in, and a parent binding such as the
 * settings screen can hold this binding as an included layout.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MergeNavigationBarModuleBinding extends ViewDataBinding {
    @NonNull
    public final com.tc.library.ui.widget.NavigationBar navigationBar;
    /**
     * Subclasses pass the local field count; MergeNavigationBarModuleBindingImpl passes 0.
     */
    protected MergeNavigationBarModuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tc.library.ui.widget.NavigationBar navigationBar
        ) {
        // The parent gets the component, root and field count before the final navigationBar field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
    }
    @NonNull
    public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, which does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<MergeNavigationBarModuleBinding>inflateInternal(inflater, com.tc.library.R.layout.merge_navigation_bar_module, root, attachToRoot, component);
    }
    @NonNull
    public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MergeNavigationBarModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is not attached to any parent.
        return ViewDataBinding.<MergeNavigationBarModuleBinding>inflateInternal(inflater, com.tc.library.R.layout.merge_navigation_bar_module, null, false, component);
    }
    public static MergeNavigationBarModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MergeNavigationBarModuleBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout's id, so the cast matches the binding made for it.
        return (MergeNavigationBarModuleBinding)bind(component, view, com.tc.library.R.layout.merge_navigation_bar_module);
    }
}
