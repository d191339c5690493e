/*
 * Builds the concrete binding for stick_fragment. mapBindings gathers five slots: the FrameLayout
 * root at 0 and the four ids listed in sViewsWithIds at 1 to 4. The private constructor hands
 * slots 1 to 4 to the parent, wraps the stub in a proxy tied to this binding, and keeps the root
 * in mboundView0. Each rebind clears the dirty flag and then runs the bindings of the stub's
 * content once that content has been inflated.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class StickFragmentBindingImpl extends StickFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes; the root is slot 0 and each view with an id has its own slot.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_ticker, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.recycle, 3);
    sViewsWithIds.put(R.id.view_stub_vip_permission, 4);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public StickFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are needed: the root plus four id entries, matching indices 0 to 4 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private StickFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is passed before slot 2 because the parent takes recycle ahead of tabLayout; swapping
    // them would make the casts fail.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag mapBindings read; setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    // Lets a binding inflated from the stub later be tied to this one.
    this.viewStubVipPermission.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, and requestRebind then schedules executeBindings.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing before forwarding means an invalidateAll made during the pass leaves the binding
    // dirty again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The stub binding stays null until the stub inflates.
    if (this.viewStubVipPermission.getBinding() != null) {
      executeBindingsOn(this.viewStubVipPermission.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
