/*
 * Concrete binding for the navigation bar: the constructor maps five slots, the root
 * RelativeLayout at 0 and four text views at 1 to 4, then passes the text views to the parent in
 * its parameter order. There are no variables or observed fields, so invalidateAll sets one bit
 * and executeBindings clears it without writing to any view.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;

public class NavigationBarBindingImpl extends NavigationBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title is mapped to slot 2 and right to slot 3, so the constructor's casts read
        // bindings[3] for the second argument and bindings[2] for the fourth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llloginsdk_nav_back, 1);
        sViewsWithIds.put(R.id.llloginsdk_nav_title, 2);
        sViewsWithIds.put(R.id.llloginsdk_nav_right, 3);
        sViewsWithIds.put(R.id.llloginsdk_nav_right2, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NavigationBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavigationBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here follows the parent's parameters, back, right, right2, title, which is why
        // slot 2 comes last.
        super(bindingComponent, root, 0
            , (com.tc.library.ui.widget.BlodTextView) bindings[1]
            , (com.tc.library.ui.widget.BlodTextView) bindings[3]
            , (com.tc.library.ui.widget.BlodTextView) bindings[4]
            , (com.tc.library.ui.widget.BlodTextView) bindings[2]
            );
        // The root has no public field, so it is kept privately with its tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The sole flag, 0x1, stands for a full rebind.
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
        // Every id is reported as handled; no variable exists to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the mask.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
