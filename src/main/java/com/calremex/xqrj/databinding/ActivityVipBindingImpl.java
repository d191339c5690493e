/*
 * Concrete VIP binding. mapBindings fills the slots from the include table and the id map, the
 * constructor casts them, and the included navigation bar is the only observed local field.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also reach that child.
 * A BR._all change in the child sets bit 0x1, and bit 0x2 only marks a full invalidation.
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
 * Uses three slots. Slot 0 is the root skin layout, 1 the included bar and 2 the refresh link.
 */
public class ActivityVipBindingImpl extends ActivityVipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 3 must equal the count passed to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include is a direct child of root view 0 and fills slot 1.
    sIncludes.setIncludes(0,
        new String[] {"merge_navigation_bar_app"},
        new int[] {1},
        new int[] {com.calremex.xqrj.R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    // Slot 2 must not collide with slot 1, which the include uses.
    sViewsWithIds.put(com.calremex.xqrj.R.id.view_refresh_vip, 2);
  }

  // views
  @NonNull
  private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

  /**
   * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
   * narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the navigation bar, which is id 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which also runs the bar's bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 has no variable behind it; it keeps a full invalidation pending even when the
        // bar is unchanged.
        mDirtyFlags = 0x2L;
    }
    // The bar keeps its own flags, so it is invalidated separately.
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
    // A dirty bar keeps this binding pending even when its own flags are zero.
    if (layoutNavigationBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the bar so it observes with this screen's lifecycle.
    layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the bar, is observed; other ids return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Only a whole-object change of the bar marks this binding dirty; other field ids return
    // false.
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
      // Flags are cleared before the child runs, so a change raised during that run sets them
      // again.
      mDirtyFlags = 0;
    }
    // Runs the bar's pending bindings as part of this pass.
    executeBindingsOn(layoutNavigationBar);
  }

  // The layout declares no variables; every variable id is accepted.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
