/*
 * Builds the concrete binding for fragment_more_mood. The public constructor has mapBindings walk
 * the root and collect four views into an array whose slots are fixed by sViewsWithIds, and the
 * private constructor hands those slots to the parent fields. The layout has no variables and no
 * observed fields, so the dirty flag only records that a rebind is pending. executeBindings clears
 * that flag and forwards the pass to any binding already inflated from either stub, and the
 * invalidateAll call in the constructor schedules the first pass.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class FragmentMoreMoodBindingImpl extends FragmentMoreMoodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root is slot 0, the grid 1, and the two stubs 2 and 3, which are wrapped in proxies.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.view_stub_deleted, 2);
    sViewsWithIds.put(R.id.view_stub_vip_permission, 3);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentMoreMoodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 must cover the root plus the three entries of sViewsWithIds, because slots 0 to
    // 3 are read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentMoreMoodBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange answers false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
        );
    // Each proxy is told its parent, so a binding later inflated from the stub is linked back to
    // this one.
    this.viewStubDeleted.setContainingBinding(this);
    this.viewStubVipPermission.setContainingBinding(this);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings read from the root; setRootTag then stores this binding on
    // the root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Stores nothing; the result is true for every id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing first means a call to invalidateAll during this pass marks the binding dirty again
    // instead of being lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub has been inflated, so a stub that has not been inflated
    // yet is skipped.
    if (this.viewStubDeleted.getBinding() != null) {
      executeBindingsOn(this.viewStubDeleted.getBinding());
    }
    if (this.viewStubVipPermission.getBinding() != null) {
      executeBindingsOn(this.viewStubVipPermission.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
