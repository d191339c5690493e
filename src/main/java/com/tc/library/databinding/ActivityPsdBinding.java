/*
 * Abstract binding for the activity_psd layout, exposing nineteen views as final fields: seventeen
 * ImageViews, one LinearLayout and one FontTextView. Unlike the other screen bindings here, it has
 * no included layout, so the constructor registers no contained binding. Its static inflate and
 * bind helpers pass R.layout.activity_psd to ViewDataBinding, which builds the concrete subclass.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;
import com.tc.library.ui.widget.FontTextView;

public abstract class ActivityPsdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPsd0;

  @NonNull
  public final ImageView imgPsd1;

  @NonNull
  public final ImageView imgPsd2;

  @NonNull
  public final ImageView imgPsd3;

  @NonNull
  public final LinearLayout layoutPsd;

  @NonNull
  public final ImageView psdKey1;

  @NonNull
  public final ImageView psdKey2;

  @NonNull
  public final ImageView psdKey3;

  @NonNull
  public final ImageView psdKey4;

  @NonNull
  public final ImageView psdKey5;

  @NonNull
  public final ImageView psdKey6;

  @NonNull
  public final ImageView psdKey7;

  @NonNull
  public final ImageView psdKey8;

  @NonNull
  public final ImageView psdKey9;

  @NonNull
  public final ImageView psdKeyDelete;

  @NonNull
  public final ImageView psdKeyZero;

  @NonNull
  public final FontTextView tv;

  /**
   * The concrete subclass must pass the views in exactly this parameter order. Most are
   * ImageViews, so swapping two of them would still compile but wire the wrong views to the wrong
   * fields.
   */
  protected ActivityPsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, ImageView imgClose, ImageView imgPsd0, ImageView imgPsd1, ImageView imgPsd2,
      ImageView imgPsd3, LinearLayout layoutPsd, ImageView psdKey1, ImageView psdKey2,
      ImageView psdKey3, ImageView psdKey4, ImageView psdKey5, ImageView psdKey6, ImageView psdKey7,
      ImageView psdKey8, ImageView psdKey9, ImageView psdKeyDelete, ImageView psdKeyZero,
      FontTextView tv) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its set of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgClose = imgClose;
    this.imgPsd0 = imgPsd0;
    this.imgPsd1 = imgPsd1;
    this.imgPsd2 = imgPsd2;
    this.imgPsd3 = imgPsd3;
    this.layoutPsd = layoutPsd;
    this.psdKey1 = psdKey1;
    this.psdKey2 = psdKey2;
    this.psdKey3 = psdKey3;
    this.psdKey4 = psdKey4;
    this.psdKey5 = psdKey5;
    this.psdKey6 = psdKey6;
    this.psdKey7 = psdKey7;
    this.psdKey8 = psdKey8;
    this.psdKey9 = psdKey9;
    this.psdKeyDelete = psdKeyDelete;
    this.psdKeyZero = psdKeyZero;
    this.tv = tv;
  }

  @NonNull
  public static ActivityPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the views are added to root or only
    // take its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call or the one below, both with R.layout.activity_psd,
    // so the concrete class that is returned follows from that layout id.
    return ViewDataBinding.<ActivityPsdBinding>inflateInternal(inflater, R.layout.activity_psd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no container until
    // the caller adds it.
    return ViewDataBinding.<ActivityPsdBinding>inflateInternal(inflater, R.layout.activity_psd, null, false, component);
  }

  public static ActivityPsdBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of an inflated activity_psd layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivityPsdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_psd layout, because the layout id given here
    // picks the binding class that is built.
    return (ActivityPsdBinding)bind(component, view, R.layout.activity_psd);
  }
}
