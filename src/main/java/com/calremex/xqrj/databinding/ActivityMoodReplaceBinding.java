/*
 * Holds typed references for the activity_mood_replace layout: nine AlphaImage views, a text view
 * and the binding of an included navigation bar. Static factories either inflate the layout or
 * bind an existing view. The subclass passes each resolved view to the protected constructor,
 * which registers the navigation bar binding as contained so that its rebind requests route
 * through this one. Overloads without a component use DataBindingUtil's default and delegate to
 * the deprecated ones.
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
import com.calremex.xqrj.widget.AlphaImage;
import com.tc.library.ui.widget.BlodTextView;

public abstract class ActivityMoodReplaceBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view; reach its views through its own fields.
   */
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final AlphaImage mood0;

  @NonNull
  public final AlphaImage mood1;

  @NonNull
  public final AlphaImage mood2;

  @NonNull
  public final AlphaImage mood3;

  @NonNull
  public final AlphaImage mood4;

  @NonNull
  public final AlphaImage mood5;

  @NonNull
  public final AlphaImage mood6;

  @NonNull
  public final AlphaImage mood7;

  @NonNull
  public final AlphaImage mood8;

  @NonNull
  public final BlodTextView tv;

  /**
   * The mood images arrive in field order, mood0 to mood8, whatever order their slots have in the
   * mapped array.
   */
  protected ActivityMoodReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarAppBinding layoutNavigationBar, AlphaImage mood0, AlphaImage mood1,
      AlphaImage mood2, AlphaImage mood3, AlphaImage mood4, AlphaImage mood5, AlphaImage mood6,
      AlphaImage mood7, AlphaImage mood8, BlodTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNavigationBar = layoutNavigationBar;
    // Must follow the assignment because it reads the field just set.
    setContainedBinding(this.layoutNavigationBar);
    this.mood0 = mood0;
    this.mood1 = mood1;
    this.mood2 = mood2;
    this.mood3 = mood3;
    this.mood4 = mood4;
    this.mood5 = mood5;
    this.mood6 = mood6;
    this.mood7 = mood7;
    this.mood8 = mood8;
    this.tv = tv;
  }

  @NonNull
  public static ActivityMoodReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoodReplaceBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and no attach, the returned root is detached.
    return ViewDataBinding.<ActivityMoodReplaceBinding>inflateInternal(inflater, R.layout.activity_mood_replace, null, false, component);
  }

  @NonNull
  public static ActivityMoodReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoodReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, root receives the inflated view and must be non-null.
    return ViewDataBinding.<ActivityMoodReplaceBinding>inflateInternal(inflater, R.layout.activity_mood_replace, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoodReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoodReplaceBinding bind(@NonNull View view, Object component) {
    // The cast holds only for a view inflated from activity_mood_replace.
    return (ActivityMoodReplaceBinding)bind(component, view, R.layout.activity_mood_replace);
  }
}
