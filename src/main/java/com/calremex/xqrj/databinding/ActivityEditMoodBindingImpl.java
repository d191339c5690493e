/*
 * Concrete binding for the diary editor. The include and id tables drive mapBindings, and the
 * private constructor casts the slots in the parameter order of the base class. The navigation bar
 * child is observed as local field 0. Invalidation, pending checks, the lifecycle owner and
 * executeBindings each reach that child too, and a whole-object change in it sets bit 0x1 so this
 * binding rebinds. With no variables declared, this binding's own pass only clears its flags.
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

/**
 * Ten slots: the root skin layout at 0, the included navigation bar at 1 and the views with ids
 * at 2 through 9.
 */
public class ActivityEditMoodBindingImpl extends ActivityEditMoodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 10 must equal the count passed to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Root view 0 holds one include, merge_navigation_bar_app, whose binding goes into slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {1},
        new int[] {R.layout.merge_navigation_bar_app});
    sViewsWithIds = new SparseIntArray();
    // The id slots 2 to 9 must not collide with slot 1, which the include uses.
    sViewsWithIds.put(R.id.my_scrollview, 2);
    sViewsWithIds.put(R.id.layout_share, 3);
    sViewsWithIds.put(R.id.edit_text, 4);
    sViewsWithIds.put(R.id.soft_toolbar, 5);
    sViewsWithIds.put(R.id.img_text_face, 6);
    sViewsWithIds.put(R.id.img_voice, 7);
    sViewsWithIds.put(R.id.button_align, 8);
    sViewsWithIds.put(R.id.button_text_color, 9);
  }

  // views
  @NonNull
  private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

  public ActivityEditMoodBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and fills a ten-element array that the private constructor
    // casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityEditMoodBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, the navigation bar, which is id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (com.calremex.xqrj.widget.CalremexEditText) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (com.calremex.xqrj.sticker.MyScrollView) bindings[2]
        , (android.widget.HorizontalScrollView) bindings[5]
        );
    // The root must be the library's LinearLayoutSkin; any other root type in the layout makes
    // this cast fail.
    this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which also runs the child's bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 has no variable behind it; it only leaves a full invalidation pending when the
        // bar has not changed.
        mDirtyFlags = 0x2L;
    }
    // The child keeps its own flags, so it has to be invalidated on its own.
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
    // A dirty child keeps this binding pending even when its own flags are zero.
    if (layoutNavigationBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables declared, every id is accepted and ignored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included bar observes with the same lifecycle.
    layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the bar, is observed; any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Other field ids of the child are handled inside the child; only BR._all marks this binding
    // dirty.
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
      // Flags are cleared before the child runs, so a change raised during that run marks this
      // binding dirty again.
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings as part of this pass.
    executeBindingsOn(layoutNavigationBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNavigationBar
        flag 1 (0x2L): null
    flag mapping end*/
}
