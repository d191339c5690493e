/*
 * Holds four members of R.layout.stick_fragment as final fields: the LinearLayout layoutTicker,
 * the tab bar, the grid and the proxy for the VIP stub. The factories either inflate the layout or
 * bind a tree of it that already exists. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass supplies the
 * views through the protected constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.calremex.xqrj.R;

/**
 * Typed holder for R.layout.stick_fragment: the sticker tabs, their grid, and the stub of the VIP
 * overlay laid over the grid.
 */
public abstract class StickFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTicker;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a proxy, not the view, so the overlay's views and binding exist only after the stub
   * inflates.
   */
  @NonNull
  public final ViewStubProxy viewStubVipPermission;

  /**
   * Parameters follow field order, not slot order: recycle comes before tabLayout here even though
   * its slot is later.
   */
  protected StickFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTicker, RecyclerView recycle, TabLayout tabLayout,
      ViewStubProxy viewStubVipPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTicker = layoutTicker;
    this.recycle = recycle;
    this.tabLayout = tabLayout;
    this.viewStubVipPermission = viewStubVipPermission;
  }

  @NonNull
  public static StickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and with attachToRoot true the inflated root is also added to it.
    return ViewDataBinding.<StickFragmentBinding>inflateInternal(inflater, R.layout.stick_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StickFragmentBinding>inflateInternal(inflater, R.layout.stick_fragment, null, false, component);
  }

  public static StickFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of stick_fragment, or the cast fails.
    return (StickFragmentBinding)bind(component, view, R.layout.stick_fragment);
  }
}
