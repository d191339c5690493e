/*
 * Abstract data-binding class for the activity_bg_setting layout: it exposes the layout's views as
 * final fields, and its static inflate and bind methods pass the layout id to ViewDataBinding,
 * which builds the concrete subclass. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take the component
 * as a plain Object. navigationBar is itself a binding for an included layout and is registered as
 * contained, so its rebinds go through this one.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.library.R;
import com.tc.library.ui.skin.FrameLayoutSkin;
import com.tc.library.ui.widget.BlodTextView;
import com.tc.library.ui.widget.FontTextView;

public abstract class ActivityBgSettingBinding extends ViewDataBinding {
  @NonNull
  public final BlodTextView ftvDay;

  @NonNull
  public final BlodTextView ftvMoodDes;

  @NonNull
  public final FontTextView ftvWeek;

  @NonNull
  public final ImageView imgMood;

  @NonNull
  public final RelativeLayout layoutMarkingPen;

  @NonNull
  public final FrameLayoutSkin layoutSkin;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MergeNavigationBarModuleBinding navigationBar;

  @NonNull
  public final RecyclerView recycle;

  /**
   * Called by the concrete subclass with views already found in the layout; _localFieldCount tells
   * ViewDataBinding how many observed local fields to track.
   */
  protected ActivityBgSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlodTextView ftvDay, BlodTextView ftvMoodDes, FontTextView ftvWeek, ImageView imgMood,
      RelativeLayout layoutMarkingPen, FrameLayoutSkin layoutSkin, ConstraintLayout layoutTop,
      MergeNavigationBarModuleBinding navigationBar, RecyclerView recycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftvDay = ftvDay;
    this.ftvMoodDes = ftvMoodDes;
    this.ftvWeek = ftvWeek;
    this.imgMood = imgMood;
    this.layoutMarkingPen = layoutMarkingPen;
    this.layoutSkin = layoutSkin;
    this.layoutTop = layoutTop;
    this.navigationBar = navigationBar;
    // Makes this binding the container of the navigation bar binding, so a rebind that the
    // navigation bar requests is routed through this parent.
    setContainedBinding(this.navigationBar);
    this.recycle = recycle;
  }

  @NonNull
  public static ActivityBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBgSettingBinding>inflateInternal(inflater, R.layout.activity_bg_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityBgSettingBinding>inflateInternal(inflater, R.layout.activity_bg_setting, null, false, component);
  }

  public static ActivityBgSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivityBgSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_bg_setting layout, because the layout id given here
    // decides which binding class is built for the cast.
    return (ActivityBgSettingBinding)bind(component, view, R.layout.activity_bg_setting);
  }
}
