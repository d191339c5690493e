/*
 * Gives typed access to R.layout.merge_navigation_bar_app, whose root is the NavigationBar, and to
 * the factories that create or attach a binding for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated versions. Those versions call
 * ViewDataBinding.inflateInternal to inflate the layout, or ViewDataBinding.bind to wrap an
 * existing tree.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.NavigationBar;

/**
 * Binding of merge_navigation_bar_app, the app's title bar that screens include. Its only view is
 * the NavigationBar itself.
 */
public abstract class MergeNavigationBarAppBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, so getRoot() returns this same object.
   */
  @NonNull
  public final NavigationBar navigationBar;

  protected MergeNavigationBarAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
  }

  @NonNull
  public static MergeNavigationBarAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeNavigationBarAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params to the bar; with true, the bar is
    // also added to root.
    return ViewDataBinding.<MergeNavigationBarAppBinding>inflateInternal(inflater, R.layout.merge_navigation_bar_app, root, attachToRoot, component);
  }

  @NonNull
  public static MergeNavigationBarAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeNavigationBarAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeNavigationBarAppBinding>inflateInternal(inflater, R.layout.merge_navigation_bar_app, null, false, component);
  }

  /**
   * The view must be the root of merge_navigation_bar_app, because the cast below assumes it.
   */
  public static MergeNavigationBarAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeNavigationBarAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MergeNavigationBarAppBinding)bind(component, view, R.layout.merge_navigation_bar_app);
  }
}
