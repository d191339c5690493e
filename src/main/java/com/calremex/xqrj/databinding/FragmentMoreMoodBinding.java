/*
 * Gives typed access to the three views of R.layout.fragment_more_mood and to the ways of getting
 * a binding for it. The inflate overloads build the view tree from the layout, while bind wraps a
 * tree that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A concrete subclass
 * finds the inflated views and hands them to the final fields through the protected constructor.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.calremex.xqrj.R;

/**
 * Views of one page of MoreMoodActivity: the mood grid and two stubs, the strip of hidden moods
 * (edit_mood_store mode) and the VIP overlay (locked pages).
 */
public abstract class FragmentMoreMoodBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * This is a proxy around a ViewStub, so the stub's content exists only after the proxy inflates
   * it; until then the views must be reached through the proxy.
   */
  @NonNull
  public final ViewStubProxy viewStubDeleted;

  @NonNull
  public final ViewStubProxy viewStubVipPermission;

  /**
   * The subclass supplies views in the order of these parameters, which need not match their slots
   * in the layout; the fields are final, so each stays fixed for the life of the binding.
   */
  protected FragmentMoreMoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, ViewStubProxy viewStubDeleted, ViewStubProxy viewStubVipPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.viewStubDeleted = viewStubDeleted;
    this.viewStubVipPermission = viewStubVipPermission;
  }

  @NonNull
  public static FragmentMoreMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMoodBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false gives a detached tree, so the root's layout attributes
    // have no parent to be resolved against until a caller adds it to a container.
    return ViewDataBinding.<FragmentMoreMoodBinding>inflateInternal(inflater, R.layout.fragment_more_mood, null, false, component);
  }

  @NonNull
  public static FragmentMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMoreMoodBinding>inflateInternal(inflater, R.layout.fragment_more_mood, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreMoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreMoodBinding bind(@NonNull View view, Object component) {
    // The library picks the binding from the view and the layout id, and the cast assumes the view
    // is the root of fragment_more_mood.
    return (FragmentMoreMoodBinding)bind(component, view, R.layout.fragment_more_mood);
  }
}
