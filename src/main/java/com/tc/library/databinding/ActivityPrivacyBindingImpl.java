/*
 * Concrete binding for activity_privacy. A four-slot table holds the root in slot 0, the included
 * navigation bar in slot 1 and the tab layout and pager in slots 2 and 3; mapBindings fills it and
 * the constructor casts each slot into its field. No variables of this class are bound, so the
 * dirty flags only track the navigation bar, which receives every invalidate, pending check and
 * lifecycle change.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.BR;
import com.tc.library.R;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root, include, tab layout and pager. This count must equal the 4 passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {R.layout.merge_navigation_bar_module});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_file_tabLayout, 2);
        sViewsWithIds.put(R.id.activity_file_viewpager, 3);
    }
    // views
    @NonNull
    private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

    public ActivityPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the navigation bar binding, handled as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.tc.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            );
        // The root of activity_privacy must be a LinearLayoutSkin, or this cast throws
        // ClassCastException.
        this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the unmapped flag 0x2, so the binding stays pending until
                // executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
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
        // The navigation bar's pending work is reported here too, even when this binding's own
        // flags are zero.
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding so that both use the same lifecycle.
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
            // A whole-object change of the navigation bar (BR._all) marks flag 0x1; other field
            // ids are ignored and return false.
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
            // Every flag is reset under the lock before the included navigation bar is rebound.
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
