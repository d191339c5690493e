/*
 * Concrete binding for the FAQ screen: it maps the root, the navigation bar include and the list
 * into three slots, then keeps the include's binding in step with its own. Two dirty bits exist:
 * bit 1 for a full refresh and bit 0 set when the include reports a change. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the include,
 * so a caller only ever deals with this outer binding.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.BR;
import com.tc.library.R;

public class ActivityQaBindingImpl extends ActivityQaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the root, 1 the navigation bar include and 2 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include is a child of the slot 0 view, is tagged with its layout's name and gets
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {R.layout.merge_navigation_bar_module});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle, 2);
    }
    // views
    @NonNull
    private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

    public ActivityQaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, include and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityQaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the navigation bar, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.tc.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh; the include is invalidated too, since it keeps its
                // own flags.
                mDirtyFlags = 0x2L;
        }
        mergeNavigationBarModule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here, so one check covers both.
        if (mergeNavigationBarModule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include's bindings observe with the same lifecycle.
        mergeNavigationBarModule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the include, the only local field given to the superclass.
                return onChangeMergeNavigationBarModule((com.tc.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMergeNavigationBarModule(com.tc.library.databinding.MergeNavigationBarModuleBinding MergeNavigationBarModule, int fieldId) {
        switch (fieldId) {
            // Any change reported by the include sets bit 0; returning true asks for a rebind.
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
            // Flags are cleared under the lock before the include runs, so a change reported
            // during that run sets a bit again and is picked up by the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(mergeNavigationBarModule);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mergeNavigationBarModule
        flag 1 (0x2L): null
    flag mapping end*/
}
