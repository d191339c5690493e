/*
 * Holds direct references to each named view of the preference screen, so callers can read the
 * toggles and wire the label rows without lookups. The protected constructor stores each argument
 * in its matching final field and registers includeBar as a contained binding. The static inflate
 * and bind overloads all resolve to R.layout.activity_preference. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). ActivityPreferenceBindingImpl maps the
 * views and calls the constructor with them.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.BlodTextView;
import com.tc.library.ui.widget.BounceScrollView;

/**
 * Typed holder for the views of R.layout.activity_preference: a bounce scroll view, a navigation
 * bar include and rows of BlodTextView labels. Five labels have a ToggleButton of the same suffix;
 * font style, app background, calremex and calremex store do not.
 */
public abstract class ActivityPreferenceBinding extends ViewDataBinding {
  /**
   * Root of the layout; ActivityPreferenceBindingImpl reads it from slot 0.
   */
  @NonNull
  public final BounceScrollView bounceScroll;

  /**
   * The only binding among these fields; the other fields are plain views.
   */
  @NonNull
  public final MergeNavigationBarAppBinding includeBar;

  @NonNull
  public final BlodTextView itemAppBg;

  @NonNull
  public final BlodTextView itemBubble;

  @NonNull
  public final BlodTextView itemEmptyMood;

  @NonNull
  public final BlodTextView itemFontStyle;

  @NonNull
  public final BlodTextView itemCalremex;

  @NonNull
  public final BlodTextView itemCalremexStore;

  @NonNull
  public final BlodTextView itemNotification;

  @NonNull
  public final BlodTextView itemRecommendation;

  @NonNull
  public final BlodTextView itemShake;

  /**
   * Holds the navigation bar include, and ActivityPreferenceBindingImpl reads it from slot 1.
   */
  @NonNull
  public final ConstraintLayout layoutSettingRoot;

  @NonNull
  public final ToggleButton toggleBubble;

  @NonNull
  public final ToggleButton toggleEmptyMood;

  @NonNull
  public final ToggleButton toggleNotification;

  @NonNull
  public final ToggleButton toggleRecommendation;

  @NonNull
  public final ToggleButton toggleShake;

  /**
   * Seventeen references arrive by position, so a subclass must pass them in exactly this order.
   * Swapping two neighbours of the same type, such as two BlodTextView labels, still compiles but
   * binds each field to the wrong view.
   */
  protected ActivityPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BounceScrollView bounceScroll, MergeNavigationBarAppBinding includeBar,
      BlodTextView itemAppBg, BlodTextView itemBubble, BlodTextView itemEmptyMood,
      BlodTextView itemFontStyle, BlodTextView itemCalremex, BlodTextView itemCalremexStore,
      BlodTextView itemNotification, BlodTextView itemRecommendation, BlodTextView itemShake,
      ConstraintLayout layoutSettingRoot, ToggleButton toggleBubble, ToggleButton toggleEmptyMood,
      ToggleButton toggleNotification, ToggleButton toggleRecommendation,
      ToggleButton toggleShake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bounceScroll = bounceScroll;
    this.includeBar = includeBar;
    // Makes this binding the parent of the navigation bar binding, so the bar's rebind requests
    // are handled through it.
    setContainedBinding(this.includeBar);
    this.itemAppBg = itemAppBg;
    this.itemBubble = itemBubble;
    this.itemEmptyMood = itemEmptyMood;
    this.itemFontStyle = itemFontStyle;
    this.itemCalremex = itemCalremex;
    this.itemCalremexStore = itemCalremexStore;
    this.itemNotification = itemNotification;
    this.itemRecommendation = itemRecommendation;
    this.itemShake = itemShake;
    this.layoutSettingRoot = layoutSettingRoot;
    this.toggleBubble = toggleBubble;
    this.toggleEmptyMood = toggleEmptyMood;
    this.toggleNotification = toggleNotification;
    this.toggleRecommendation = toggleRecommendation;
    this.toggleShake = toggleShake;
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreferenceBinding>inflateInternal(inflater, R.layout.activity_preference, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityPreferenceBinding>inflateInternal(inflater, R.layout.activity_preference, null, false, component);
  }

  public static ActivityPreferenceBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_preference.
    return (ActivityPreferenceBinding)bind(component, view, R.layout.activity_preference);
  }
}
