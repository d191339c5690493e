/*
 * Exposes the single FontTextView edtSave of R.layout.year_end_data_0 and the factories that
 * create or attach a binding for that layout. Each overload that lacks a component obtains
 * DataBindingUtil.getDefaultComponent() and delegates. Inflating therefore ends in
 * ViewDataBinding.inflateInternal and binding ends in ViewDataBinding.bind, both with this layout
 * id.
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
import com.tc.library.ui.widget.FontTextView;

/**
 * View of YearEndData0, the page shown when there is no diary: the button that leaves.
 */
public abstract class YearEndData0Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView edtSave;

  /**
   * Takes the view a subclass has already located, while _localFieldCount tells the parent how
   * many observed fields to track.
   */
  protected YearEndData0Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView edtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSave = edtSave;
  }

  @NonNull
  public static YearEndData0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData0Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<YearEndData0Binding>inflateInternal(inflater, R.layout.year_end_data_0, null, false, component);
  }

  @NonNull
  public static YearEndData0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // If root is given it supplies layout params, and attachToRoot decides whether the inflated
    // tree is also added to it.
    return ViewDataBinding.<YearEndData0Binding>inflateInternal(inflater, R.layout.year_end_data_0, root, attachToRoot, component);
  }

  @NonNull
  public static YearEndData0Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData0Binding bind(@NonNull View view, Object component) {
    // The view must be the root of year_end_data_0 for the cast to succeed.
    return (YearEndData0Binding)bind(component, view, R.layout.year_end_data_0);
  }
}
