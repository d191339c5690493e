/*
 * Gives typed access to the single view of R.layout.activity_year_end_review, a FrameLayout. The
 * inflate overloads create the views from the layout, and the bind overloads wrap an inflated
 * root. Overloads without a component fill in DataBindingUtil's default component. The rest go to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result is
 * cast to this type.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

/**
 * View of YearEndReviewActivity: the root is the container its two fragments replace.
 */
public abstract class ActivityYearEndReviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentYearEnd;

  /**
   * Takes the FrameLayout from the subclass. The field is final and is set only here.
   */
  protected ActivityYearEndReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentYearEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentYearEnd = fragmentYearEnd;
  }

  @NonNull
  public static ActivityYearEndReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none was set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndReviewBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not
    // resolved.
    return ViewDataBinding.<ActivityYearEndReviewBinding>inflateInternal(inflater, R.layout.activity_year_end_review, null, false, component);
  }

  @NonNull
  public static ActivityYearEndReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Give the parent with attachToRoot false to get layout parameters for it without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityYearEndReviewBinding>inflateInternal(inflater, R.layout.activity_year_end_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYearEndReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityYearEndReviewBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an inflated activity_year_end_review layout.
    return (ActivityYearEndReviewBinding)bind(component, view, R.layout.activity_year_end_review);
  }
}
