/*
 * Abstract binding for the year_end_data_2 layout that holds its two FontTextView fields and
 * offers static factories to inflate the layout or wrap an existing root. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated twin, so every path
 * ends in inflateInternal or bind with R.layout.year_end_data_2.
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
 * Views of YearEndData2: the diary count with the ranking, and the longest run of days.
 */
public abstract class YearEndData2Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView text1;

  @NonNull
  public final FontTextView text2;

  protected YearEndData2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView text1, FontTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static YearEndData2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached and gets
    // no layout params from a container.
    return ViewDataBinding.<YearEndData2Binding>inflateInternal(inflater, R.layout.year_end_data_2, null, false, component);
  }

  @NonNull
  public static YearEndData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<YearEndData2Binding>inflateInternal(inflater, R.layout.year_end_data_2, root, attachToRoot, component);
  }

  @NonNull
  public static YearEndData2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData2Binding bind(@NonNull View view, Object component) {
    // The runtime's result is cast to this type, so view must be the root of a year_end_data_2
    // layout.
    return (YearEndData2Binding)bind(component, view, R.layout.year_end_data_2);
  }
}
