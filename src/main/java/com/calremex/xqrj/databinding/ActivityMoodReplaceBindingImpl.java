/*
 * Resolves the activity_mood_replace tree into a 13-slot array and hands the slots to the parent
 * constructor. The root and the ConstraintLayout beneath it are kept as private fields. The
 * navigation bar is included inside slot 1 and stored in slot 2; it is the only observed local
 * field, so its change notifications set dirty bits here. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to that binding.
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
import com.calremex.xqrj.R;

public class ActivityMoodReplaceBindingImpl extends ActivityMoodReplaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 13 slots: the root at 0, the ConstraintLayout at 1, the include at 2, and the id'd
    // views at 3 through 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The first argument, 1, places the include inside the view at slot 1, not inside the root.
    sIncludes.setIncludes(1, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {2},
        new int[] {R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    // Slots do not follow the mood number: mood_3 is slot 5 and mood_2 is slot 7, so the
    // constructor reads bindings[7] for mood2 and bindings[5] for mood3.
    sViewsWithIds.put(R.id.mood_0, 3);
    sViewsWithIds.put(R.id.mood_1, 4);
    sViewsWithIds.put(R.id.mood_3, 5);
    sViewsWithIds.put(R.id.mood_5, 6);
    sViewsWithIds.put(R.id.mood_2, 7);
    sViewsWithIds.put(R.id.mood_4, 8);
    sViewsWithIds.put(R.id.mood_6, 9);
    sViewsWithIds.put(R.id.mood_7, 10);
    sViewsWithIds.put(R.id.mood_8, 11);
    sViewsWithIds.put(R.id.tv, 12);
  }

  @NonNull
  private final com.tc.library.ui.widget.BounceScrollView mboundView0;
  /**
   * This is the view that holds the include, kept so its tag can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public ActivityMoodReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityMoodReplaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field is declared: the navigation bar, at local id 0.
    super(bindingComponent, root, 1
        , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[2]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[3]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[4]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[7]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[5]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[8]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[6]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[9]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[10]
        , (com.calremex.xqrj.widget.AlphaImage) bindings[11]
        , (com.tc.library.ui.widget.BlodTextView) bindings[12]
        );
    this.mboundView0 = (com.tc.library.ui.widget.BounceScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    // Both containers have their layout tags cleared; setRootTag then attaches this binding to
    // root.
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and is separate from the 0x1 set for navigation bar
        // changes.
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
    // Pending work in the included binding also counts as pending for this one.
    if (layoutNavigationBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is stored; every id and value is ignored, yet the call is reported as handled.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the navigation bar; any other id is untracked and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Only a whole-object change marks this binding dirty; specific property ids return false.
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
      // Flags are cleared before work starts, so a change during execution sets them again for a
      // later pass.
      mDirtyFlags = 0;
    }
    // Runs the included navigation bar binding's pending work.
    executeBindingsOn(layoutNavigationBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
