/*
 * Public type of the font style screen's binding: typed fields for the preview edit view, the font
 * radio group, the size seek bar and the navigation bar's nested binding. Its static inflate and
 * bind helpers all reach ViewDataBinding with R.layout.activity_set_font_style, and the subclass
 * supplies the views. Callers wire the controls themselves, as the layout binds no data.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;
import com.tc.library.ui.widget.UserTextSizeEditView;

/**
 * Abstract binding for R.layout.activity_set_font_style: the preview text, the font choice, the
 * text size bar and the included navigation bar.
 */
public abstract class ActivitySetFontStyleBinding extends ViewDataBinding {
  /**
   * Typed as the library's UserTextSizeEditView, so callers use its own methods without a cast.
   */
  @NonNull
  public final UserTextSizeEditView edtMoodContent;

  /**
   * A nested binding for the included bar; its views are reached through its fields.
   */
  @NonNull
  public final MergeNavigationBarModuleBinding layoutNavigationBar;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Parameters follow field order, so the subclass must pass its slots in that order.
   */
  protected ActivitySetFontStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserTextSizeEditView edtMoodContent, MergeNavigationBarModuleBinding layoutNavigationBar,
      RadioGroup radio, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtMoodContent = edtMoodContent;
    this.layoutNavigationBar = layoutNavigationBar;
    // Makes this binding the include's parent, so the include's rebind requests run through this
    // binding.
    setContainedBinding(this.layoutNavigationBar);
    this.radio = radio;
    this.seekBar = seekBar;
  }

  @NonNull
  public static ActivitySetFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root gives layout params and is joined only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivitySetFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetFontStyleBinding>inflateInternal(inflater, R.layout.activity_set_font_style, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivitySetFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root gets no container layout params and is not attached.
    return ViewDataBinding.<ActivitySetFontStyleBinding>inflateInternal(inflater, R.layout.activity_set_font_style, null, false, component);
  }

  public static ActivitySetFontStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivitySetFontStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_set_font_style; the cast relies on that layout.
    return (ActivitySetFontStyleBinding)bind(component, view, R.layout.activity_set_font_style);
  }
}
