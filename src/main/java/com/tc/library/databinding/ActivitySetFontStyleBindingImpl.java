/*
 * Concrete binding for the font style screen: mapBindings fills five slots from the root, after
 * which the constructor casts them into the parent's fields. Two dirty bits track state, bit 1 for
 * a full refresh and bit 0 for a change reported by the navigation bar include. Invalidation,
 * pending checks, the lifecycle owner and binding passes are all forwarded to the include, whose
 * own flags stay separate. Beyond that, no view property is bound, so a pass writes nothing else.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.BR;
import com.tc.library.R;

public class ActivitySetFontStyleBindingImpl extends ActivitySetFontStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root, 1 the navigation bar include, 2 to 4 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root view, is tagged with its layout's name and takes slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"merge_navigation_bar_module"},
            new int[] {1},
            new int[] {R.layout.merge_navigation_bar_module});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_mood_content, 2);
        sViewsWithIds.put(R.id.radio, 3);
        sViewsWithIds.put(R.id.seek_bar, 4);
    }
    // views
    @NonNull
    private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

    public ActivitySetFontStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, include, preview, radio group and seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetFontStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the navigation bar, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.tc.library.ui.widget.UserTextSizeEditView) bindings[2]
            , (com.tc.library.databinding.MergeNavigationBarModuleBinding) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.SeekBar) bindings[4]
            );
        this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full refresh; the include keeps its own flags, so it is
                // invalidated as well.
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
        // Work pending inside the include also counts as pending here.
        if (layoutNavigationBar.hasPendingBindings()) {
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
        // Forwarding the owner lets the include observe with the same lifecycle.
        layoutNavigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the include, the one local field given to the superclass.
                return onChangeLayoutNavigationBar((com.tc.library.databinding.MergeNavigationBarModuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNavigationBar(com.tc.library.databinding.MergeNavigationBarModuleBinding LayoutNavigationBar, int fieldId) {
        switch (fieldId) {
            // Any change in the include sets bit 0, and returning true requests a rebind.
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
            // Cleared under the lock before the include runs, so a change reported meanwhile sets
            // a bit again and is caught by the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutNavigationBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNavigationBar
        flag 1 (0x2L): null
    flag mapping end*/
}
