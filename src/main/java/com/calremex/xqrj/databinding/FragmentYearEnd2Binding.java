/*
 * Holds the single image view of R.layout.fragment_year_end2 and offers inflate and bind factories
 * for that layout. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

/**
 * View of YearEndFragment2: the image that plays the year_end GIF.
 */
public abstract class FragmentYearEnd2Binding extends ViewDataBinding {
  /**
   * This is a child of the root, not the root itself, and the concrete class fills it from slot 1.
   */
  @NonNull
  public final ImageView fragmentBg;

  protected FragmentYearEnd2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fragmentBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentBg = fragmentBg;
  }

  @NonNull
  public static FragmentYearEnd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentYearEnd2Binding>inflateInternal(inflater, R.layout.fragment_year_end2, null, false, component);
  }

  @NonNull
  public static FragmentYearEnd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentYearEnd2Binding>inflateInternal(inflater, R.layout.fragment_year_end2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYearEnd2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd2Binding bind(@NonNull View view, Object component) {
    // The view must be the root of fragment_year_end2 for the cast to hold.
    return (FragmentYearEnd2Binding)bind(component, view, R.layout.fragment_year_end2);
  }
}
