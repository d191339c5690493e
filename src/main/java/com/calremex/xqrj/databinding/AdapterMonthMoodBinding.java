/*
 * Gives typed access to the views of R.layout.adapter_month_mood: a RecyclerView and two
 * TextViews. The inflate overloads create the page's views, and the bind overloads wrap an
 * existing root. Each path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and the result is cast to this type. The three fields are final and set once, by
 * the subclass constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.R;

/**
 * Binding of adapter_month_mood, one month page: its year, its month and the grid of days.
 */
public abstract class AdapterMonthMoodBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  /**
   * The parameters are in field order: recyclerView, then tvMonth, then tvYear.
   */
  protected AdapterMonthMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvMonth, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @NonNull
  public static AdapterMonthMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMonthMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the page's root layout parameters for that
    // parent without adding it.
    return ViewDataBinding.<AdapterMonthMoodBinding>inflateInternal(inflater, R.layout.adapter_month_mood, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMonthMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterMonthMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout
    // parameters.
    return ViewDataBinding.<AdapterMonthMoodBinding>inflateInternal(inflater, R.layout.adapter_month_mood, null, false, component);
  }

  public static AdapterMonthMoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMonthMoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated adapter_month_mood layout.
    return (AdapterMonthMoodBinding)bind(component, view, R.layout.adapter_month_mood);
  }
}
