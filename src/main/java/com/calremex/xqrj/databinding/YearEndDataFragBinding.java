/*
 * Abstract binding for the year_end_data_frag layout that holds one ImageView and three
 * FontTextViews. It offers static factories that inflate the layout or wrap an existing root. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, so every path ends in inflateInternal or bind with R.layout.year_end_data_frag.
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
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of YearEndData1: three texts about the first diary and its mood icon.
 */
public abstract class YearEndDataFragBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final FontTextView text1;

  @NonNull
  public final FontTextView text2;

  @NonNull
  public final FontTextView text3;

  /**
   * Parameters are in alphabetical field order, with img first, and the concrete class must supply
   * its views in that order.
   */
  protected YearEndDataFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, FontTextView text1, FontTextView text2, FontTextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @NonNull
  public static YearEndDataFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndDataFragBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the inflated root is not attached to any
    // container.
    return ViewDataBinding.<YearEndDataFragBinding>inflateInternal(inflater, R.layout.year_end_data_frag, null, false, component);
  }

  @NonNull
  public static YearEndDataFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndDataFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<YearEndDataFragBinding>inflateInternal(inflater, R.layout.year_end_data_frag, root, attachToRoot, component);
  }

  @NonNull
  public static YearEndDataFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndDataFragBinding bind(@NonNull View view, Object component) {
    // The cast requires view to be the root of a year_end_data_frag layout.
    return (YearEndDataFragBinding)bind(component, view, R.layout.year_end_data_frag);
  }
}
