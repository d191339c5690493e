/*
 * Binds activity_scan_mood_detail from a three-slot view array and tracks rebind state in a bit
 * mask. mapBindings fills slot 0 with the root LinearLayoutSkin, slot 1 with the included
 * navigation bar binding, and slot 2 with the RecyclerView found by id. Invalidation, pending
 * checks, the lifecycle owner and execution all reach the included binding too. With no
 * expressions in the layout, a rebind clears the mask and runs the child's pending bindings.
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

public class ActivityScanMoodDetailBindingImpl extends ActivityScanMoodDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 is the view containing the include, and index 1 is where the included binding is
    // stored.
    sIncludes.setIncludes(0, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {1},
        new int[] {com.calremex.xqrj.R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.calremex.xqrj.R.id.recycler, 2);
  }

  // views
  @NonNull
  private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

  /**
   * Starts fully dirty; the constructor's invalidateAll then leaves only 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityScanMoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // The count 3 must exceed the highest index read below, which is 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityScanMoodDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
    // Clears the layout marker that mapBindings used to find the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so the first rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so both redraw together.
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
    if (layoutNavigationBar.hasPendingBindings()) {
        // Pending work in the included bar counts even when this mask is zero.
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
        // Any local field id other than 0 returns false, and no rebind follows.
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Only a BR._all notification sets bit 0x1 and asks for a rebind.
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
      // Reset before the child runs, so a change made during the pass sets a fresh bit and leads
      // to another pass.
      mDirtyFlags = 0;
    }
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
