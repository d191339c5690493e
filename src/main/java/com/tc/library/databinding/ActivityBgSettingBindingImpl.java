/*
 * Concrete binding for activity_bg_setting. A static table gives the root, the included navigation
 * bar and each view with an id its own slot in a ten-entry array. mapBindings fills that array
 * from the root view, and the constructor casts each slot into its field. No variables of this
 * class are bound, so the dirty flags only record when the included navigation bar must rebind;
 * invalidation, pending checks and lifecycle changes are all passed on to it.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.BR;
import com.tc.library.R;

public class ActivityBgSettingBindingImpl extends ActivityBgSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: 0 is the root LinearLayout, 1 is the include, and 2 to 9 are the id views
        // listed below. This count must match the 10 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the view in slot 0 contains an include of merge_navigation_bar_module
        // whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {R.layout.merge_navigation_bar_module});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_skin, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.ftv_day, 4);
        sViewsWithIds.put(R.id.ftv_week, 5);
        sViewsWithIds.put(R.id.img_mood, 6);
        sViewsWithIds.put(R.id.layout_marking_pen, 7);
        sViewsWithIds.put(R.id.ftv_mood_des, 8);
        sViewsWithIds.put(R.id.recycle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBgSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the filled array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBgSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; the included navigation bar binding is local field 0,
        // the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.tc.library.ui.widget.BlodTextView) bindings[4]
            , (com.tc.library.ui.widget.BlodTextView) bindings[8]
            , (com.tc.library.ui.widget.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.tc.library.ui.skin.FrameLayoutSkin) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.tc.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root by inflation, then setRootTag attaches this binding to
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs before the first draw.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with nothing mapped to it in the table at the end. Setting it
                // keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation down so that the included layout rebinds too.
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the navigation bar alone also counts as pending here.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationBar((com.tc.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationBar(com.tc.library.databinding.MergeNavigationBarModuleBinding NavigationBar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) of the navigation bar sets flag 0x1 and returns
            // true; any other field id returns false.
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
            // Every flag is reset, because the only work in this pass is rebinding the child.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(navigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationBar
        flag 1 (0x2L): null
    flag mapping end*/
}
