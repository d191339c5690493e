/*
 * Data binding for the select-mood screen, which has no variables and no bound expressions of its
 * own. Its only work is to keep the included navigation bar binding in step. Invalidation,
 * lifecycle owner, pending checks and rebinds are all passed on to that binding. mDirtyFlags bit 0
 * marks a full change reported by the navigation bar, and bit 1 marks a full invalidation.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.calremex.xqrj.BR;

/**
 * Uses four binding slots. Slot 0 is the root layout, 1 the included navigation bar, 2 the title
 * and 3 the list.
 */
public class ActivitySelectMoodBindingImpl extends ActivitySelectMoodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 4 is the number of binding slots; the navigation bar include is registered on the root,
    // slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {1},
        new int[] {com.calremex.xqrj.R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.calremex.xqrj.R.id.tv_title, 2);
    sViewsWithIds.put(com.calremex.xqrj.R.id.recycler, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as dirty until the constructor's
   * invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySelectMoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySelectMoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: the navigation bar binding, which is field id
    // 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.tc.library.ui.widget.FontTextView) bindings[2]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 (flag 1) maps to no field and marks the whole layout for a rebind.
        mDirtyFlags = 0x2L;
    }
    layoutNavigationBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the included binding counts as pending here too.
    if (layoutNavigationBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Only a whole-binding change (BR._all) marks bit 0; any other field id returns false and asks
    // for no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the work runs, so a change made during execution sets them again.
      mDirtyFlags = 0;
    }
    // No expressions of its own exist, so this only runs the included binding.
    executeBindingsOn(layoutNavigationBar);
  }

  // The layout declares no variables; every variable id is accepted.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
    /* flag mapping
        flag 0 (0x1L): layoutNavigationBar
        flag 1 (0x2L): null
    flag mapping end*/
}
