/*
 * Base binding for the VIP screen. The subclass constructor passes in the navigation bar child
 * binding and the refresh link, and each static inflate or bind resolves R.layout.activity_vip
 * through ViewDataBinding.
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

import com.calremex.xqrj.R;

/**
 * Typed holder for R.layout.activity_vip: the navigation bar include and the "check VIP again" link.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final TextView viewRefreshVip;

  /**
   * The parameter order, bar first and then link, must match the order of the casts in the
   * subclass.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarAppBinding layoutNavigationBar, TextView viewRefreshVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigationBar = layoutNavigationBar;
    // Links the bar to this binding so rebinds it requests are scheduled through this one; the
    // field must be set before this call.
    setContainedBinding(this.layoutNavigationBar);
    this.viewRefreshVip = viewRefreshVip;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent; with attachToRoot false the root is returned detached.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so root layout params are not resolved.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_vip.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
