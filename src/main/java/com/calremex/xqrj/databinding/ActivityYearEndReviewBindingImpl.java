/*
 * Fills ActivityYearEndReviewBinding from its root. With no id table, mapBindings records only the
 * root, in a one-slot array. That root is passed on as the FrameLayout field. No variables or
 * observed fields exist, so the dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching a view.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class ActivityYearEndReviewBindingImpl extends ActivityYearEndReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // A single slot: the root, which is also the fragment container.
    sIncludes = null;
    // No view inside the root is tracked, so only slot 0 is filled.
    sViewsWithIds = null;
  }

  public ActivityYearEndReviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 1; index 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityYearEndReviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    // fragmentYearEnd is the root itself. This clears the root's layout tag, so no separate root
    // field is kept.
    this.fragmentYearEnd.setTag(null);
    setRootTag(root);
    // Turns the all-ones initial flag into 1 and schedules one pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored; every id yields true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
