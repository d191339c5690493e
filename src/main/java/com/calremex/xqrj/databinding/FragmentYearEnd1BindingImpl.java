/*
 * Creates the concrete binding for fragment_year_end1 by having mapBindings fill four slots: the
 * root at 0 and the three views listed in sViewsWithIds. The root LinearLayout is itself a public
 * field, so no separate mboundView0 is kept as it is for layouts whose root stays private. The
 * layout has no variables and no observed fields, so each rebind only clears the dirty flag.
 */
package com.calremex.xqrj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

public class FragmentYearEnd1BindingImpl extends FragmentYearEnd1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root is slot 0, the image 1 and the two texts 2 and 3.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.share_year_end_review, 1);
    sViewsWithIds.put(R.id.year_end_talkp, 2);
    sViewsWithIds.put(R.id.year_end_talks, 3);
  }

  public FragmentYearEnd1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots are needed: the root plus the three id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentYearEnd1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (com.tc.library.ui.widget.FontTextView) bindings[2]
        , (com.tc.library.ui.widget.FontTextView) bindings[3]
        );
    // The tag cleared here is the one mapBindings used to recognise the root; setRootTag then
    // records this binding on it.
    this.fragment1root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, and any nonzero value makes hasPendingBindings report true until
        // executeBindings runs.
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
    // Nothing is observed, because the parent was given zero local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
