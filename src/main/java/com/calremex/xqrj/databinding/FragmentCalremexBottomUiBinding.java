/*
 * Gives typed access to the views of R.layout.fragment_calremex_bottom_ui: an EditText, a
 * FrameLayout and the ImageView inside it. The inflate overloads create those views, and the bind
 * overloads wrap a root that is already inflated. Either way the call ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result is
 * cast to this type. Each field is final and set only in the constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

/**
 * Views of FragmentCalremexBottomUi: the diary text and the block with the diary image.
 */
public abstract class FragmentCalremexBottomUiBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtMoodContent;

  @NonNull
  public final ImageView imgUserMood;

  @NonNull
  public final FrameLayout layoutImg;

  /**
   * The parameters are in field order: text, image, then the block holding the image.
   */
  protected FragmentCalremexBottomUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtMoodContent, ImageView imgUserMood, FrameLayout layoutImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMoodContent = edtMoodContent;
    this.imgUserMood = imgUserMood;
    this.layoutImg = layoutImg;
  }

  @NonNull
  public static FragmentCalremexBottomUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexBottomUiBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, the root's layout_ attributes are not applied.
    return ViewDataBinding.<FragmentCalremexBottomUiBinding>inflateInternal(inflater, R.layout.fragment_calremex_bottom_ui, null, false, component);
  }

  @NonNull
  public static FragmentCalremexBottomUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the container with attachToRoot false to get matching layout parameters while leaving
    // the attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexBottomUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentCalremexBottomUiBinding>inflateInternal(inflater, R.layout.fragment_calremex_bottom_ui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalremexBottomUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalremexBottomUiBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an inflated fragment_calremex_bottom_ui layout.
    return (FragmentCalremexBottomUiBinding)bind(component, view, R.layout.fragment_calremex_bottom_ui);
  }
}
