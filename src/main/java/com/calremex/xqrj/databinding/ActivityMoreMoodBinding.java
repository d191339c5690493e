/*
 * Gives typed access to the views of R.layout.activity_more_mood: an included navigation bar
 * binding, a TabLayout and a ViewPager2. Each of the three inflate overloads and two bind
 * overloads ends in the library's inflateInternal or bind with this layout id. The forms without a
 * component argument pass DataBindingUtil.getDefaultComponent(). ActivityMoreMoodBindingImpl
 * subclasses this type and passes the mapped views to the protected constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calremex.xqrj.R;

public abstract class ActivityMoreMoodBinding extends ViewDataBinding {
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  protected ActivityMoreMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarAppBinding layoutNavigationBar, TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigationBar = layoutNavigationBar;
    // Registering the include as a contained binding makes this binding its parent, so a rebind
    // the navigation bar requests is handled through this binding.
    setContainedBinding(this.layoutNavigationBar);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreMoodBinding>inflateInternal(inflater, R.layout.activity_more_mood, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityMoreMoodBinding>inflateInternal(inflater, R.layout.activity_more_mood, null, false, component);
  }

  public static ActivityMoreMoodBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new tree; the view is expected
    // to come from activity_more_mood.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreMoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreMoodBinding)bind(component, view, R.layout.activity_more_mood);
  }
}
