/*
 * Binds the settings screen layout to typed view references, with no data variables, so its real
 * work is keeping one included navigation-bar binding in step. The constructor maps the inflated
 * tree into an 18-slot array and hands the slots to the parent. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on that included binding. A long bit mask,
 * changed under synchronized(this), records pending work: 0x1 when the include reports a
 * whole-object change, and 0x2 after a full invalidate.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.BR;
import com.tc.library.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots cover the whole tree: the root at 0, the include's container at 1, the include
        // at 2 and the id-mapped views at 3 to 17; this count must match the one passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1 holds one included layout whose binding lands in slot 2, which is why
        // bindings[2] is cast to the include's binding type below.
        sIncludes.setIncludes(1, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {2},
            new int[] {com.tc.library.R.layout.merge_navigation_bar_module});
        // Each entry maps a view id to a slot index; the constructor's casts read these same
        // indices, so a renumbered entry without a matching cast hands the parent the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_vip_card, 3);
        sViewsWithIds.put(R.id.vip_bg, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        sViewsWithIds.put(R.id.item_switch_login, 6);
        sViewsWithIds.put(R.id.img_login, 7);
        sViewsWithIds.put(R.id.vip_no, 8);
        sViewsWithIds.put(R.id.item_psd, 9);
        sViewsWithIds.put(R.id.toggle_psd, 10);
        sViewsWithIds.put(R.id.item_icloud, 11);
        sViewsWithIds.put(R.id.item_preference, 12);
        sViewsWithIds.put(R.id.item_qr2, 13);
        sViewsWithIds.put(R.id.item_feedback, 14);
        sViewsWithIds.put(R.id.item_evaluate, 15);
        sViewsWithIds.put(R.id.item_privacy, 16);
        sViewsWithIds.put(R.id.item_version, 17);
    }

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, and the include is local field 0 in onFieldChange;
        // casts follow parameter order, not slot order, e.g. img_login was put at slot 7, so
        // bindings[7] is the second view argument.
        super(bindingComponent, root, 1
            , (com.tc.library.ui.widget.BounceScrollView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (com.tc.library.databinding.MergeNavigationBarModuleBinding) bindings[2]
            , (com.tc.library.ui.widget.BlodTextView) bindings[15]
            , (com.tc.library.ui.widget.BlodTextView) bindings[14]
            , (com.tc.library.ui.widget.BlodTextView) bindings[11]
            , (com.tc.library.ui.widget.BlodTextView) bindings[12]
            , (com.tc.library.ui.widget.BlodTextView) bindings[16]
            , (com.tc.library.ui.widget.BlodTextView) bindings[9]
            , (com.tc.library.ui.widget.BlodTextView) bindings[13]
            , (com.tc.library.ui.widget.BlodTextView) bindings[6]
            , (com.tc.library.ui.widget.BlodTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.tc.library.ui.widget.BlodTextView) bindings[8]
            );
        this.bounceScroll.setTag(null);
        this.layoutSettingRoot.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass also run the include's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, since a full rebind covers it.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so both report pending work until the next pass.
        includeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this mask at zero, a dirty include still makes the answer true.
        if (includeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBar((com.tc.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBar(com.tc.library.databinding.MergeNavigationBarModuleBinding IncludeBar, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id sets 0x1; other field ids leave the mask alone and
            // return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the work means a change arriving during the pass sets fresh bits for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBar
        flag 1 (0x2L): null
    flag mapping end*/
}
