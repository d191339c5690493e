/*
 * Exposes the colour row of R.layout.pick_color_fragment and the factories that produce a binding
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in ViewDataBinding.bind. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() before delegating.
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

import com.calremex.xqrj.R;

/**
 * Typed holder for R.layout.pick_color_fragment: the row FragmentPickColor fills with one button
 * per palette colour.
 */
public abstract class PickColorFragmentBinding extends ViewDataBinding {
  /**
   * This is the row inside the layout's root scroll view, not the root, so children added to it
   * scroll horizontally with the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  protected PickColorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  @NonNull
  public static PickColorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickColorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the scroll view is
    // also added to root.
    return ViewDataBinding.<PickColorFragmentBinding>inflateInternal(inflater, R.layout.pick_color_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PickColorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickColorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickColorFragmentBinding>inflateInternal(inflater, R.layout.pick_color_fragment, null, false, component);
  }

  public static PickColorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickColorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of pick_color_fragment.
    return (PickColorFragmentBinding)bind(component, view, R.layout.pick_color_fragment);
  }
}
