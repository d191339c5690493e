/*
 * Public type of the FAQ screen's binding: typed fields for the list and for the navigation bar's
 * own binding, plus static inflate and bind helpers. Every helper ends in ViewDataBinding with
 * R.layout.activity_qa, so callers obtain an instance through them instead of constructing one;
 * the subclass supplies the views.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tc.library.R;

/**
 * Abstract binding for R.layout.activity_qa: the included navigation bar and the FAQ list.
 */
public abstract class ActivityQaBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: the included layout's views are reached through its fields.
   */
  @NonNull
  public final MergeNavigationBarModuleBinding mergeNavigationBarModule;

  @NonNull
  public final RecyclerView recycle;

  protected ActivityQaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MergeNavigationBarModuleBinding mergeNavigationBarModule, RecyclerView recycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mergeNavigationBarModule = mergeNavigationBarModule;
    // Makes this binding the include's parent, so rebind requests from the include go through this
    // binding.
    setContainedBinding(this.mergeNavigationBarModule);
    this.recycle = recycle;
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; root only supplies layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQaBinding>inflateInternal(inflater, R.layout.activity_qa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @NonNull
  @Deprecated
  public static ActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityQaBinding>inflateInternal(inflater, R.layout.activity_qa, null, false, component);
  }

  public static ActivityQaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use
   * DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static ActivityQaBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_qa, such as an activity's content; the cast relies
    // on that layout.
    return (ActivityQaBinding)bind(component, view, R.layout.activity_qa);
  }
}
