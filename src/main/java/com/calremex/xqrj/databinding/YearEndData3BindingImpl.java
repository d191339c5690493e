/*
 * Concrete binding for year_end_data_3 that collects the ConstraintLayout root and eleven id'd
 * views into a 12-slot array, then reorders them into the parent's constructor. The constructor
 * tags the root with this binding and calls invalidateAll to schedule the first rebind. There are
 * no variables or observed fields, so rebinding only resets the dirty flag that hasPendingBindings
 * reports.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class YearEndData3BindingImpl extends YearEndData3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root is slot 0 and the eleven views with ids take 1 to 11 in layout order.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text1, 1);
    sViewsWithIds.put(R.id.layout1_img, 2);
    sViewsWithIds.put(R.id.text2, 3);
    sViewsWithIds.put(R.id.layout2_img, 4);
    sViewsWithIds.put(R.id.layout3_img, 5);
    sViewsWithIds.put(R.id.layout4_img, 6);
    sViewsWithIds.put(R.id.layout5_img, 7);
    sViewsWithIds.put(R.id.layout2_count, 8);
    sViewsWithIds.put(R.id.layout3_count, 9);
    sViewsWithIds.put(R.id.layout4_count, 10);
    sViewsWithIds.put(R.id.layout5_count, 11);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public YearEndData3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root plus the eleven ids mapped above. The count must grow with every id
    // added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private YearEndData3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument picks the slot of the view that the parent expects at that position. For
    // example, layout1Img comes first but sits in slot 2, and text1 sits in slot 1 but comes
    // tenth. Slot order and the parent's alphabetical order differ, so changing either side means
    // re-matching these indexes.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.tc.library.ui.widget.FontTextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (com.tc.library.ui.widget.FontTextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (com.tc.library.ui.widget.FontTextView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (com.tc.library.ui.widget.FontTextView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (com.tc.library.ui.widget.FontTextView) bindings[1]
        , (com.tc.library.ui.widget.FontTextView) bindings[3]
        );
    // The root is cast to ConstraintLayout, so the layout's root element must remain one or
    // construction fails with a ClassCastException.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, a rebind only clears the flag and leaves every view as the caller set
      // it.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
