/*
 * Base binding for the diary editor screen. Each static inflate or bind resolves
 * R.layout.activity_edit_mood through ViewDataBinding, and the subclass constructor passes in the
 * nine view references. The navigation bar is itself a binding, and it is registered as contained
 * so that rebinds it requests are routed through this binding.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.calremex.xqrj.sticker.MyScrollView;
import com.calremex.xqrj.widget.CalremexEditText;

/**
 * Typed holder for R.layout.activity_edit_mood: the navigation bar include, the diary editor in
 * its scroll view (layoutShare is the part a share screenshot takes) and the tool buttons that
 * EditMoodActivity reaches by field.
 */
public abstract class ActivityEditMoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonAlign;

  @NonNull
  public final ImageView buttonTextColor;

  @NonNull
  public final CalremexEditText editText;

  @NonNull
  public final ImageView imgTextFace;

  @NonNull
  public final ImageView imgVoice;

  /**
   * This is the binding of the included merge_navigation_bar_app layout, not a View; its own views
   * are reached through it.
   */
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final MyScrollView myScrollview;

  @NonNull
  public final HorizontalScrollView softToolbar;

  /**
   * The parameters follow the field names in alphabetical order, and the subclass must pass its
   * cast slots in that same order.
   */
  protected ActivityEditMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonAlign, ImageView buttonTextColor, CalremexEditText editText,
      ImageView imgTextFace, ImageView imgVoice, MergeNavigationBarAppBinding layoutNavigationBar,
      FrameLayout layoutShare, MyScrollView myScrollview, HorizontalScrollView softToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAlign = buttonAlign;
    this.buttonTextColor = buttonTextColor;
    this.editText = editText;
    this.imgTextFace = imgTextFace;
    this.imgVoice = imgVoice;
    this.layoutNavigationBar = layoutNavigationBar;
    // This must come after the field is assigned. It links the child to this binding so the
    // child's rebind requests are scheduled through this one.
    setContainedBinding(this.layoutNavigationBar);
    this.layoutShare = layoutShare;
    this.myScrollview = myScrollview;
    this.softToolbar = softToolbar;
  }

  @NonNull
  public static ActivityEditMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent; with attachToRoot false the returned root is not added to
    // it.
    return ViewDataBinding.<ActivityEditMoodBinding>inflateInternal(inflater, R.layout.activity_edit_mood, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout params are not resolved and the view stays detached.
    return ViewDataBinding.<ActivityEditMoodBinding>inflateInternal(inflater, R.layout.activity_edit_mood, null, false, component);
  }

  public static ActivityEditMoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_edit_mood.
    return (ActivityEditMoodBinding)bind(component, view, R.layout.activity_edit_mood);
  }
}
