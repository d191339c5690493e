/*
 * Exposes the four views of R.layout.fragment_year_end1 as final fields, and fragment1root is the
 * layout's root rather than a child. Instances come from inflate, which builds the tree from the
 * layout, or from bind, which attaches to a tree that is already inflated. Every overload without
 * a component fetches DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * counterpart, so all paths end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of YearEndFragment1: the image shared with YearEndFragment2 and the two texts that fade in.
 * The root takes the tap that continues.
 */
public abstract class FragmentYearEnd1Binding extends ViewDataBinding {
  /**
   * This is the same object as getRoot(), because the concrete class takes it from slot 0, which
   * is the root.
   */
  @NonNull
  public final LinearLayout fragment1root;

  @NonNull
  public final ImageView shareYearEndReview;

  @NonNull
  public final FontTextView yearEndTalkp;

  @NonNull
  public final FontTextView yearEndTalks;

  protected FragmentYearEnd1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragment1root, ImageView shareYearEndReview, FontTextView yearEndTalkp, FontTextView yearEndTalks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment1root = fragment1root;
    this.shareYearEndReview = shareYearEndReview;
    this.yearEndTalkp = yearEndTalkp;
    this.yearEndTalks = yearEndTalks;
  }

  @NonNull
  public static FragmentYearEnd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd1Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Returns a detached tree: with no parent, the root's layout attributes are not applied until
    // a caller adds it to a container.
    return ViewDataBinding.<FragmentYearEnd1Binding>inflateInternal(inflater, R.layout.fragment_year_end1, null, false, component);
  }

  @NonNull
  public static FragmentYearEnd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the tree is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentYearEnd1Binding>inflateInternal(inflater, R.layout.fragment_year_end1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYearEnd1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYearEnd1Binding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of fragment_year_end1.
    return (FragmentYearEnd1Binding)bind(component, view, R.layout.fragment_year_end1);
  }
}
