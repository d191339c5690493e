/*
 * Holds one final reference to each view of the settings layout, plus the binding of its included
 * navigation bar. Instances come only from the static inflate and bind methods, which hand the
 * layout id R.layout.activity_setting to ViewDataBinding and return the binding it builds. A
 * subclass calls the constructor with every view already found. The constructor stores them and
 * attaches the nested binding.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;
import com.tc.library.ui.widget.BlodTextView;
import com.tc.library.ui.widget.BounceScrollView;

/**
 * Abstract binding for R.layout.activity_setting. Parameters follow the order in which
 * ActivitySettingBindingImpl passes the views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final BounceScrollView bounceScroll;

  @NonNull
  public final ImageView imgLogin;

  /**
   * Unlike the other fields, this is a whole binding for the included layout, not a single view;
   * reach its views through it.
   */
  @NonNull
  public final MergeNavigationBarModuleBinding includeBar;

  @NonNull
  public final BlodTextView itemEvaluate;

  @NonNull
  public final BlodTextView itemFeedback;

  @NonNull
  public final BlodTextView itemIcloud;

  @NonNull
  public final BlodTextView itemPreference;

  @NonNull
  public final BlodTextView itemPrivacy;

  @NonNull
  public final BlodTextView itemPsd;

  @NonNull
  public final BlodTextView itemQr2;

  @NonNull
  public final BlodTextView itemSwitchLogin;

  @NonNull
  public final BlodTextView itemVersion;

  @NonNull
  public final ConstraintLayout layoutSettingRoot;

  @NonNull
  public final ConstraintLayout layoutVipCard;

  @NonNull
  public final ToggleButton togglePsd;

  @NonNull
  public final ImageView tvVip;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final BlodTextView vipNo;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the slots for
   * observed variables. Every view argument is stored unchanged.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BounceScrollView bounceScroll, ImageView imgLogin, MergeNavigationBarModuleBinding includeBar,
      BlodTextView itemEvaluate, BlodTextView itemFeedback, BlodTextView itemIcloud,
      BlodTextView itemPreference, BlodTextView itemPrivacy, BlodTextView itemPsd,
      BlodTextView itemQr2, BlodTextView itemSwitchLogin, BlodTextView itemVersion,
      ConstraintLayout layoutSettingRoot, ConstraintLayout layoutVipCard, ToggleButton togglePsd,
      ImageView tvVip, ImageView vipBg, BlodTextView vipNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bounceScroll = bounceScroll;
    this.imgLogin = imgLogin;
    this.includeBar = includeBar;
    // Registers the include's binding as nested inside this one, so the two are handled as one
    // unit. It reads the field, so it must stay after the assignment above.
    setContainedBinding(this.includeBar);
    this.itemEvaluate = itemEvaluate;
    this.itemFeedback = itemFeedback;
    this.itemIcloud = itemIcloud;
    this.itemPreference = itemPreference;
    this.itemPrivacy = itemPrivacy;
    this.itemPsd = itemPsd;
    this.itemQr2 = itemQr2;
    this.itemSwitchLogin = itemSwitchLogin;
    this.itemVersion = itemVersion;
    this.layoutSettingRoot = layoutSettingRoot;
    this.layoutVipCard = layoutVipCard;
    this.togglePsd = togglePsd;
    this.tvVip = tvVip;
    this.vipBg = vipBg;
    this.vipNo = vipNo;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setting into root. attachToRoot says whether it is added there at
    // once; with a null root nothing can be attached.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false leaves the view detached; the caller must add it to a
    // window or parent.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_setting layout; bind then wraps the existing
    // views without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: binding a view from another layout would produce a
    // different binding class.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
