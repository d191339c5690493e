/*
 * Fills the fields of ActivityMainBinding from a 10-slot array built by mapBindings, with slot 0
 * for the root and slots 1 through 9 for the views in the id table. The layout has no includes and
 * no observed fields, so the dirty flags only mark that a pass is pending. executeBindings has
 * nothing of its own to bind. It runs only the warning stub's binding, and only after the stub has
 * been inflated and produced one.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout has no included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indexes the constructor reads; for example, R.id.img_love is
    // slot 9 and becomes imgLove.
    sViewsWithIds.put(R.id.viewpager, 1);
    sViewsWithIds.put(R.id.ic_menu_setting, 2);
    sViewsWithIds.put(R.id.turntable_view, 3);
    sViewsWithIds.put(R.id.layout_anim, 4);
    sViewsWithIds.put(R.id.layout_anim2, 5);
    sViewsWithIds.put(R.id.tv_mood_note, 6);
    sViewsWithIds.put(R.id.img_mood_note, 7);
    sViewsWithIds.put(R.id.layout_warning_stub, 8);
    sViewsWithIds.put(R.id.img_love, 9);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields are declared; the ViewStub at slot 8 is wrapped in a new proxy
    // here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
        , (com.tc.library.ui.skin.FrameLayoutSkin) bindings[0]
        , (com.calremex.xqrj.widget.turntable.TurntableView) bindings[3]
        , (com.tc.library.ui.widget.FontTextView) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    // This lets the proxy attach the stub's binding to this one when the stub inflates, so
    // executeBindings can reach it.
    this.layoutWarningStub.setContainingBinding(this);
    // Clears the root's layout tag; setRootTag then attaches this binding to root.
    this.moodRootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value is enough, because hasPendingBindings only checks for nonzero.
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
    // Nothing is observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding is null before inflation, and also when the stubbed layout has no binding; the
    // check skips both cases.
    if (this.layoutWarningStub.getBinding() != null) {
      executeBindingsOn(this.layoutWarningStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
