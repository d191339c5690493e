/*
 * Gives typed access to the views of R.layout.fragment_calremex_top_ui: three FontTextViews and a
 * ForegroundImageView. The inflate overloads create those views, and the bind overloads wrap a
 * root that is already inflated. Each overload goes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the result is cast to this type. The fields are
 * final and assigned once, by the subclass constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.calremex.xqrj.widget.ForegroundImageView;
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of FragmentCalremexTopUi: the day, the weekday, the mood icon and the mood title.
 */
public abstract class FragmentCalremexTopUiBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView ftvDay;

  @NonNull
  public final FontTextView ftvMoodDes;

  @NonNull
  public final FontTextView ftvWeek;

  @NonNull
  public final ForegroundImageView imgMood;

  /**
   * The parameters are in field order (day, mood title, weekday, icon), not slot order.
   */
  protected FragmentCalremexTopUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView ftvDay, FontTextView ftvMoodDes, FontTextView ftvWeek, ForegroundImageView imgMood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftvDay = ftvDay;
    this.ftvMoodDes = ftvMoodDes;
    this.ftvWeek = ftvWeek;
    this.imgMood = imgMood;
  }

  @NonNull
  public static FragmentCalremexTopUiBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component from DataBindingUtil may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexTopUiBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Returns a detached root with no parent layout parameters resolved.
    return ViewDataBinding.<FragmentCalremexTopUiBinding>inflateInternal(inflater, R.layout.fragment_calremex_top_ui, null, false, component);
  }

  @NonNull
  public static FragmentCalremexTopUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false resolves layout parameters for it without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexTopUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentCalremexTopUiBinding>inflateInternal(inflater, R.layout.fragment_calremex_top_ui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalremexTopUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexTopUiBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an inflated fragment_calremex_top_ui layout; the cast assumes
    // that.
    return (FragmentCalremexTopUiBinding)bind(component, view, R.layout.fragment_calremex_top_ui);
  }
}
