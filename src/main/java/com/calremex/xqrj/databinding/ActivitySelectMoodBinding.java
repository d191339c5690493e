/*
 * Gives typed references to the views of R.layout.activity_select_mood: an included navigation bar
 * binding, a RecyclerView and a FontTextView title. The protected constructor stores each argument
 * and makes this binding the parent of the include. The inflate and bind overloads all resolve to
 * this layout id, and those without a component use DataBindingUtil.getDefaultComponent().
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
import com.tc.library.ui.widget.FontTextView;

public abstract class ActivitySelectMoodBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * The arguments are taken by position, so a subclass must pass the include, then the list, then
   * the title.
   */
  protected ActivitySelectMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarAppBinding layoutNavigationBar, RecyclerView recycler,
      FontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigationBar = layoutNavigationBar;
    // Parenting the include lets the navigation bar's rebind requests be handled through this
    // binding.
    setContainedBinding(this.layoutNavigationBar);
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectMoodBinding>inflateInternal(inflater, R.layout.activity_select_mood, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivitySelectMoodBinding>inflateInternal(inflater, R.layout.activity_select_mood, null, false, component);
  }

  public static ActivitySelectMoodBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectMoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_select_mood.
    return (ActivitySelectMoodBinding)bind(component, view, R.layout.activity_select_mood);
  }
}
