/*
 * Base binding for the large-image screen. Each static inflate or bind resolves
 * R.layout.activity_big_imng through ViewDataBinding, and the Impl subclass passes the two views
 * found in that layout into the final fields.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calremex.xqrj.R;

/**
 * Typed holder for R.layout.activity_big_imng: the zoomable image and the back button.
 */
public abstract class ActivityBigImngBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView img;

  @NonNull
  public final TextView imgBack;

  /**
   * The subclass passes the views that mapBindings found; the fields are final, so they are set
   * only here.
   */
  protected ActivityBigImngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView img, TextView imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgBack = imgBack;
  }

  @NonNull
  public static ActivityBigImngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBigImngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding created
    // for it; with attachToRoot false the root comes back detached.
    return ViewDataBinding.<ActivityBigImngBinding>inflateInternal(inflater, R.layout.activity_big_imng, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigImngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBigImngBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout params of the root element are not resolved against a
    // container.
    return ViewDataBinding.<ActivityBigImngBinding>inflateInternal(inflater, R.layout.activity_big_imng, null, false, component);
  }

  public static ActivityBigImngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBigImngBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is already inflated; the cast holds only if the view
    // came from activity_big_imng.
    return (ActivityBigImngBinding)bind(component, view, R.layout.activity_big_imng);
  }
}
