/*
 * Fills ActivityYearEndDataBinding from a view tree. mapBindings walks the views under the root
 * into a six-slot array, guided by the id table from the static block. The private constructor
 * then hands each slot to the parent as a typed view. The binding has no variables and no observed
 * fields. Its invalidateAll, requestRebind and executeBindings cycle therefore only sets and
 * clears a flag, and it never writes to a view.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class ActivityYearEndDataBindingImpl extends ActivityYearEndDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root is slot 0 and the five views with ids take 1 to 5 in layout order.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_year_end_review, 1);
    sViewsWithIds.put(R.id.llllllll, 2);
    sViewsWithIds.put(R.id.year_end_viewpager, 3);
    sViewsWithIds.put(R.id.qr, 4);
    sViewsWithIds.put(R.id.back, 5);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityYearEndDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the slot count: the root plus the five ids in sViewsWithIds. It must stay one above the
    // highest slot, 5, or back has no place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityYearEndDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot index comes from the id table. For example, R.id.back maps to 5, so bindings[5] is
    // cast to FontTextView and becomes back. A view of another type in the layout would make its
    // cast throw here.
    super(bindingComponent, root, 0
        , (com.tc.library.ui.widget.FontTextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that marked the root for mapping.
    this.mboundView0.setTag(null);
    // Stores this binding in the root's tag, so that DataBindingUtil.getBinding on the root
    // returns it.
    setRootTag(root);
    // Runs after the flag field's initializer, so the all-ones value becomes 1 and one rebind is
    // scheduled.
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
      // Stays true from invalidateAll until executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The binding holds no variables. Any id and value are ignored, and true is returned.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 observed fields, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the entire binding pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
