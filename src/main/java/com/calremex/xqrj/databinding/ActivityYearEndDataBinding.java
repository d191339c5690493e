/*
 * Gives typed access to the views of R.layout.activity_year_end_data. The inflate overloads build
 * the views from the layout, and the bind overloads wrap a view tree that already exists. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout
 * id, and either way returns the concrete subclass cast to this type. The five view fields are
 * final and are filled once, in the constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of YearEndDataActivity: the shared-element image, the pager in its holder, the QR image
 * and the back button shown on the last page.
 */
public abstract class ActivityYearEndDataBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView back;

  @NonNull
  public final ImageView imgYearEndReview;

  @NonNull
  public final LinearLayout llllllll;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final ViewPager2 yearEndViewpager;

  /**
   * The subclass passes the views in this parameter order, which is alphabetical by field and not
   * slot order. _localFieldCount is the number of observed fields that ViewDataBinding tracks.
   */
  protected ActivityYearEndDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView back, ImageView imgYearEndReview, LinearLayout llllllll, ImageView qr, ViewPager2 yearEndViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.imgYearEndReview = imgYearEndReview;
    this.llllllll = llllllll;
    this.qr = qr;
    this.yearEndViewpager = yearEndViewpager;
  }

  @NonNull
  public static ActivityYearEndDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
    // stored; it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndDataBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and its layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.<ActivityYearEndDataBinding>inflateInternal(inflater, R.layout.activity_year_end_data, null, false, component);
  }

  @NonNull
  public static ActivityYearEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the future parent with attachToRoot false builds the root's layout parameters for
    // that parent without adding the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityYearEndDataBinding>inflateInternal(inflater, R.layout.activity_year_end_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYearEndDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndDataBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an inflated activity_year_end_data layout. The result is cast
    // to this type.
    return (ActivityYearEndDataBinding)bind(component, view, R.layout.activity_year_end_data);
  }
}
