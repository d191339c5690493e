/*
 * Gives typed access to the two ImageViews of R.layout.adapter_deleted_mood_item. The inflate
 * overloads create the item's views, and the bind overloads wrap an item root that already exists.
 * Every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id,
 * which returns the concrete subclass cast to this type. The fields are final and set once in the
 * constructor.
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

/**
 * Views of one hidden mood in the strip of MoreMoodActivity: its icon and the add mark.
 */
public abstract class AdapterDeletedMoodItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnHandleMood;

  @NonNull
  public final ImageView imgMood;

  /**
   * The subclass passes the add mark first and the icon second, matching the field order here, not
   * the slot order.
   */
  protected AdapterDeletedMoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnHandleMood, ImageView imgMood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHandleMood = btnHandleMood;
    this.imgMood = imgMood;
  }

  @NonNull
  public static AdapterDeletedMoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDeletedMoodItemBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Without a parent, the item root's layout_ width and height are not applied as layout
    // parameters.
    return ViewDataBinding.<AdapterDeletedMoodItemBinding>inflateInternal(inflater, R.layout.adapter_deleted_mood_item, null, false, component);
  }

  @NonNull
  public static AdapterDeletedMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list item, passing the parent with attachToRoot false builds layout parameters for
    // that parent and leaves adding the view to the list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDeletedMoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<AdapterDeletedMoodItemBinding>inflateInternal(inflater, R.layout.adapter_deleted_mood_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterDeletedMoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDeletedMoodItemBinding bind(@NonNull View view, Object component) {
    // The view must be the root of an inflated adapter_deleted_mood_item layout; the cast assumes
    // that layout's binding class.
    return (AdapterDeletedMoodItemBinding)bind(component, view, R.layout.adapter_deleted_mood_item);
  }
}
