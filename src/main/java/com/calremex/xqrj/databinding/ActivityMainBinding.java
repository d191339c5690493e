/*
 * Holds typed references to the views of the activity_main layout, with static factories that
 * inflate the layout or bind an existing view. A subclass supplies every view to the protected
 * constructor. layoutWarningStub is a ViewStubProxy, so its content does not exist until the stub
 * is inflated, while the other fields are plain views available at once. The short inflate and
 * bind overloads pass DataBindingUtil's default component to the deprecated ones, which use
 * R.layout.activity_main.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.calremex.xqrj.R;
import com.calremex.xqrj.widget.turntable.TurntableView;
import com.tc.library.ui.skin.FrameLayoutSkin;
import com.tc.library.ui.widget.FontTextView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icMenuSetting;

  @NonNull
  public final ImageView imgLove;

  @NonNull
  public final ImageView imgMoodNote;

  @NonNull
  public final FrameLayout layoutAnim;

  @NonNull
  public final LinearLayout layoutAnim2;

  /**
   * This wraps a ViewStub, and its getRoot and getBinding return null until the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy layoutWarningStub;

  /**
   * The subclass fills this from slot 0, so it is also the root view of this binding.
   */
  @NonNull
  public final FrameLayoutSkin moodRootFrame;

  @NonNull
  public final TurntableView turntableView;

  @NonNull
  public final FontTextView tvMoodNote;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Arguments follow field order; _localFieldCount is the number of observable slots that the base
   * class allocates.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMenuSetting, ImageView imgLove, ImageView imgMoodNote, FrameLayout layoutAnim,
      LinearLayout layoutAnim2, ViewStubProxy layoutWarningStub, FrameLayoutSkin moodRootFrame,
      TurntableView turntableView, FontTextView tvMoodNote, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMenuSetting = icMenuSetting;
    this.imgLove = imgLove;
    this.imgMoodNote = imgMoodNote;
    this.layoutAnim = layoutAnim;
    this.layoutAnim2 = layoutAnim2;
    this.layoutWarningStub = layoutWarningStub;
    this.moodRootFrame = moodRootFrame;
    this.turntableView = turntableView;
    this.tvMoodNote = tvMoodNote;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and no attach, the returned root is detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, root receives the inflated view and must be non-null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view, Object component) {
    // The cast holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
