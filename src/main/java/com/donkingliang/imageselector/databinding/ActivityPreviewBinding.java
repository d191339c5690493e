/*
 * Binds the preview screen layout (R.layout.activity_preview) to typed references for its views:
 * back and confirm buttons, top and bottom bars, three text views and the image pager. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in ViewDataBinding's static bind. The forms without a component pass
 * DataBindingUtil's default component, and the one-argument inflate also passes no parent and no
 * attaching. The fields are final and are filled once by the subclass constructor, so each one
 * points at a single view for the binding's whole life.
 */
package com.donkingliang.imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.imageselector.R;
import com.donkingliang.imageselector.view.MyViewPager;

public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final MyViewPager vpImage;

  /**
   * Takes the views already found in the inflated hierarchy and stores each one in its public
   * field. The base class gets the binding component, the root view and the count of observed
   * fields.
   */
  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnBack, FrameLayout btnConfirm, RelativeLayout rlBottomBar,
      RelativeLayout rlTopBar, TextView tvConfirm, TextView tvIndicator, TextView tvSelect,
      MyViewPager vpImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.rlBottomBar = rlBottomBar;
    this.rlTopBar = rlTopBar;
    this.tvConfirm = tvConfirm;
    this.tvIndicator = tvIndicator;
    this.tvSelect = tvSelect;
    this.vpImage = vpImage;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets the base class inflate activity_preview under the given parent and build the matching
    // binding. The parent and attach flag mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent to supply, so layout params from the root element are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false because there is no parent to attach to.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    // Used when the view was inflated separately, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from activity_preview, then narrows the
    // result to this type.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
