/*
 * Exposes the views of R.layout.activity_scan_mood_detail, an included navigation bar binding and
 * a RecyclerView, as final fields. The protected constructor stores them and makes this binding
 * the parent of the include. Each inflate or bind overload resolves to this layout id, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is passed.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.R;

public abstract class ActivityScanMoodDetailBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final RecyclerView recycler;

  protected ActivityScanMoodDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MergeNavigationBarAppBinding layoutNavigationBar,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigationBar = layoutNavigationBar;
    // Parenting the include lets its rebind requests be handled through this binding.
    setContainedBinding(this.layoutNavigationBar);
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityScanMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanMoodDetailBinding>inflateInternal(inflater, R.layout.activity_scan_mood_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanMoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanMoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityScanMoodDetailBinding>inflateInternal(inflater, R.layout.activity_scan_mood_detail, null, false, component);
  }

  public static ActivityScanMoodDetailBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating; the view must come from this layout for the
    // cast in the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanMoodDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityScanMoodDetailBinding)bind(component, view, R.layout.activity_scan_mood_detail);
  }
}
