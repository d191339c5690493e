/*
 * Connects the activity_edit_mood_rich view tree to the fields of its abstract parent and keeps
 * the included navigation bar binding in step with it. A static table maps view ids to slots in a
 * 24-entry array, with slot 0 for the root and slot 1 for the included layout. mapBindings fills
 * that array once, and the private constructor casts each slot into a parent field. invalidateAll
 * and onFieldChange set dirty flags, and executeBindings clears them and forwards execution to the
 * navigation bar binding.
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

public class ActivityEditMoodRichBindingImpl extends ActivityEditMoodRichBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 24 is the total slot count: the root at 0, the include at 1, and the id'd views at 2 through
    // 23; it must equal the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // The include sits inside the view at slot 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"merge_navigation_bar_app"},
        new int[] {1},
        new int[] {R.layout.merge_navigation_bar_app});
    // Each value is the slot the constructor reads back; for example, R.id.button_bold goes into
    // bindings[12] and becomes buttonBold.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_scrollview, 2);
    sViewsWithIds.put(R.id.share_content, 3);
    sViewsWithIds.put(R.id.layout_container, 4);
    sViewsWithIds.put(R.id.re_main_editor, 5);
    sViewsWithIds.put(R.id.hold_fragment, 6);
    sViewsWithIds.put(R.id.soft_toolbar, 7);
    sViewsWithIds.put(R.id.button_image, 8);
    sViewsWithIds.put(R.id.img_text_face, 9);
    sViewsWithIds.put(R.id.img_voice, 10);
    sViewsWithIds.put(R.id.button_align, 11);
    sViewsWithIds.put(R.id.button_bold, 12);
    sViewsWithIds.put(R.id.button_text_color, 13);
    sViewsWithIds.put(R.id.button_list_ol, 14);
    sViewsWithIds.put(R.id.button_list_ul, 15);
    sViewsWithIds.put(R.id.button_indent, 16);
    sViewsWithIds.put(R.id.button_outdent, 17);
    sViewsWithIds.put(R.id.button_underline, 18);
    sViewsWithIds.put(R.id.button_italic, 19);
    sViewsWithIds.put(R.id.action_blockquote, 20);
    sViewsWithIds.put(R.id.action_strikethrough, 21);
    sViewsWithIds.put(R.id.action_superscript, 22);
    sViewsWithIds.put(R.id.action_subscript, 23);
  }

  /**
   * This is the root view, kept here because the parent exposes no field for it.
   */
  @NonNull
  private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

  public ActivityEditMoodRichBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once, so view lookups happen at construction rather than on each
    // access.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityEditMoodRichBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 declares one observable local field, the navigation bar at local id 0; slots are
    // passed in parameter order, so bindings[20] becomes actionBlockquote and bindings[23] becomes
    // actionSubscript.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[4]
        , (com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) bindings[1]
        , (com.calremex.xqrj.sticker.MyScrollView) bindings[2]
        , (com.calremex.xqrj.sticker.StickerView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.HorizontalScrollView) bindings[7]
        );
    this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
    // This clears the tag that mapBindings read from the root; setRootTag then attaches this
    // binding to root so it can be retrieved from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass so that the included binding executes once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation and is distinct from 0x1, which
        // onChangeLayoutNavigationBar sets.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so both bindings have pending work before requestRebind.
    layoutNavigationBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work in either this binding or the included one counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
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
    // Forwarded so that the included binding uses the same lifecycle owner as this one.
    layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the navigation bar binding; any other id is untracked and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNavigationBar((com.calremex.xqrj.databinding.MergeNavigationBarAppBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNavigationBar(com.calremex.xqrj.databinding.MergeNavigationBarAppBinding LayoutNavigationBar, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty; specific property ids return
    // false and cause no rebind here.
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
      // Flags are cleared under the lock before work starts, so a change that arrives during
      // execution sets them again and a later pass picks it up.
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work as part of this pass.
    executeBindingsOn(layoutNavigationBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
