/*
 * Abstract binding for the activity_privacy layout. It holds a SlidingTabLayout, a ViewPager and
 * the included navigation bar binding as final fields. Its static inflate and bind helpers pass
 * the layout id to ViewDataBinding, which creates the concrete subclass. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() before calling the deprecated ones.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tc.library.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout activityFileTabLayout;

  @NonNull
  public final ViewPager activityFileViewpager;

  @NonNull
  public final MergeNavigationBarModuleBinding navigationBar;

  /**
   * The subclass passes the views already found in the layout, in this parameter order;
   * _localFieldCount sizes the set of observed local fields.
   */
  protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout activityFileTabLayout, ViewPager activityFileViewpager,
      MergeNavigationBarModuleBinding navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFileTabLayout = activityFileTabLayout;
    this.activityFileViewpager = activityFileViewpager;
    this.navigationBar = navigationBar;
    // Registers the navigation bar binding as contained, so its rebind requests go through this
    // parent instead of running on their own.
    setContainedBinding(this.navigationBar);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; it still needs a layout whose root matches what the
    // concrete subclass casts to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or only take layout
    // parameters from it.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityPrivacyBinding holds only when view is the root of an activity_privacy
    // layout.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
