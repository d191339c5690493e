/*
 * Abstract binding for year_end_data_3 that exposes eleven views: two FontTextView texts,
 * layout1Img on its own, and a layoutNImg with a layoutNCount for each N from 2 to 5. Static
 * factories inflate the layout or bind an existing root view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to their deprecated versions, which call
 * inflateInternal or bind with R.layout.year_end_data_3 and cast the result.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of YearEndData3: the most used mood with its count and note, and the next four with
 * their counts.
 */
public abstract class YearEndData3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView layout1Img;

  @NonNull
  public final FontTextView layout2Count;

  @NonNull
  public final ImageView layout2Img;

  @NonNull
  public final FontTextView layout3Count;

  @NonNull
  public final ImageView layout3Img;

  @NonNull
  public final FontTextView layout4Count;

  @NonNull
  public final ImageView layout4Img;

  @NonNull
  public final FontTextView layout5Count;

  @NonNull
  public final ImageView layout5Img;

  @NonNull
  public final FontTextView text1;

  @NonNull
  public final FontTextView text2;

  /**
   * Parameters follow the alphabetical order of field names, not layout order. The concrete class
   * must pass its views in this same order. A swap between two ImageViews or two FontTextViews
   * compiles fine but shows images and counts in the wrong places.
   */
  protected YearEndData3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView layout1Img, FontTextView layout2Count, ImageView layout2Img, FontTextView layout3Count, ImageView layout3Img, FontTextView layout4Count, ImageView layout4Img, FontTextView layout5Count, ImageView layout5Img, FontTextView text1, FontTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1Img = layout1Img;
    this.layout2Count = layout2Count;
    this.layout2Img = layout2Img;
    this.layout3Count = layout3Count;
    this.layout3Img = layout3Img;
    this.layout4Count = layout4Count;
    this.layout4Img = layout4Img;
    this.layout5Count = layout5Count;
    this.layout5Img = layout5Img;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static YearEndData3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData3Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the returned root is detached from any container.
    return ViewDataBinding.<YearEndData3Binding>inflateInternal(inflater, R.layout.year_end_data_3, null, false, component);
  }

  @NonNull
  public static YearEndData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<YearEndData3Binding>inflateInternal(inflater, R.layout.year_end_data_3, root, attachToRoot, component);
  }

  @NonNull
  public static YearEndData3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData3Binding bind(@NonNull View view, Object component) {
    // The runtime's result is cast to this type, so view must be the root of a year_end_data_3
    // layout.
    return (YearEndData3Binding)bind(component, view, R.layout.year_end_data_3);
  }
}
