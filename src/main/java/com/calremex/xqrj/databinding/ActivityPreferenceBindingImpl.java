/*
 * Builds the preference screen binding from a 17-slot view array and keeps a two-bit mask for
 * rebind scheduling. Slots 0 and 1 are the scroll view and the ConstraintLayout, found by their
 * tags. Slot 2 is the navigation bar binding included inside slot 1. Slots 3 to 12 alternate label
 * and toggle, and slots 13 to 16 are labels with no toggle. Invalidation, pending checks, the
 * lifecycle owner and execution are each passed on to includeBar, and since no expressions exist,
 * executeBindings only clears the mask and runs the child.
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

public class ActivityPreferenceBindingImpl extends ActivityPreferenceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The include sits inside slot 1, the settings ConstraintLayout, not inside the root; its
    // binding fills slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {2},
        new int[] {com.calremex.xqrj.R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must agree with the bindings[] indexes in the private constructor; for
    // example, toggle_shake is 6 and is passed as the last ToggleButton argument.
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_bubble, 3);
    sViewsWithIds.put(com.calremex.xqrj.R.id.toggle_bubble, 4);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_shake, 5);
    sViewsWithIds.put(com.calremex.xqrj.R.id.toggle_shake, 6);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_notification, 7);
    sViewsWithIds.put(com.calremex.xqrj.R.id.toggle_notification, 8);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_recommendation, 9);
    sViewsWithIds.put(com.calremex.xqrj.R.id.toggle_recommendation, 10);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_empty_mood, 11);
    sViewsWithIds.put(com.calremex.xqrj.R.id.toggle_empty_mood, 12);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_font_style, 13);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_app_bg, 14);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_calremex, 15);
    sViewsWithIds.put(com.calremex.xqrj.R.id.item_calremex_store, 16);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityPreferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 17 counts the two tagged views, the one include and the fourteen id entries, which is one
      // more than the highest index, 16.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityPreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: itemAppBg takes 14 and
    // itemBubble takes 3. Renumbering sViewsWithIds means updating these casts.
    super(bindingComponent, root, 1
      , (com.tc.library.ui.widget.BounceScrollView) bindings[0]
      , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[2]
      , (com.tc.library.ui.widget.BlodTextView) bindings[14]
      , (com.tc.library.ui.widget.BlodTextView) bindings[3]
      , (com.tc.library.ui.widget.BlodTextView) bindings[11]
      , (com.tc.library.ui.widget.BlodTextView) bindings[13]
      , (com.tc.library.ui.widget.BlodTextView) bindings[15]
      , (com.tc.library.ui.widget.BlodTextView) bindings[16]
      , (com.tc.library.ui.widget.BlodTextView) bindings[7]
      , (com.tc.library.ui.widget.BlodTextView) bindings[9]
      , (com.tc.library.ui.widget.BlodTextView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ToggleButton) bindings[4]
      , (android.widget.ToggleButton) bindings[12]
      , (android.widget.ToggleButton) bindings[8]
      , (android.widget.ToggleButton) bindings[10]
      , (android.widget.ToggleButton) bindings[6]
      );
    // Only the two views outside sViewsWithIds (slots 0 and 1) are found by binding tags, so only
    // those tags are cleared here.
    this.bounceScroll.setTag(null);
    this.layoutSettingRoot.setTag(null);
    // Marks the root with this binding, so a later bind on the same view can return it.
    setRootTag(root);
    // Called last, so the first rebind sees every field assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any earlier bits with the single full-refresh flag.
        mDirtyFlags = 0x2L;
    }
    includeBar.invalidateAll();
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A clean parent still reports pending work while the included bar has unbound changes.
    if (includeBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one, which matches the count of 1 passed to super.
        return onChangeIncludeBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding IncludeBar, int fieldId) {
    // Only a BR._all change marks the bar dirty; other field ids return false and request nothing.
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
      // Cleared under the lock before the child runs, so a change made meanwhile sets a new bit
      // and leads to another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeBar);
  }

  // The layout declares no variables; every variable id is accepted.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
    /* flag mapping
        flag 0 (0x1L): includeBar
        flag 1 (0x2L): null
    flag mapping end*/
}
