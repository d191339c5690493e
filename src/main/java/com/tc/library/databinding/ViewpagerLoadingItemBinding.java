/*
 * Abstract base for the viewpager_loading_item layout, exposing a ContentLoadingProgressBar and
 * the ConstraintLayout field shareContent. Static inflate overloads fill in DataBindingUtil's
 * default component and call inflateInternal with this layout resource, and bind wraps an existing
 * view keyed by the same layout id. The protected constructor receives both views from a concrete
 * subclass.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewpagerLoadingItemBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ConstraintLayout shareContent;
    protected ViewpagerLoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ContentLoadingProgressBar progressBar, ConstraintLayout shareContent
        ) {
        // The parent is built first; the two final fields keep the instances passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.shareContent = shareContent;
    }
    @NonNull
    public static ViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return ViewDataBinding.<ViewpagerLoadingItemBinding>inflateInternal(inflater, com.tc.library.R.layout.viewpager_loading_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false give a detached view.
        return ViewDataBinding.<ViewpagerLoadingItemBinding>inflateInternal(inflater, com.tc.library.R.layout.viewpager_loading_item, null, false, component);
    }
    public static ViewpagerLoadingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewpagerLoadingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup uses this layout's id, so the cast matches the binding returned for it.
        return (ViewpagerLoadingItemBinding)bind(component, view, com.tc.library.R.layout.viewpager_loading_item);
    }
}
