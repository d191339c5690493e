/*
 * Concrete binding for the one_dialog_item layout: seven slots, the root ConstraintLayout at 0 and
 * six id-mapped views at 1 to 6, are passed to the parent in its parameter order. There are no
 * variables or observed fields, so one dirty bit is set on invalidate and cleared by each pass
 * without touching the views.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;

public class OneDialogItemBindingImpl extends OneDialogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put fixes a slot that a constructor cast reads; e.g. day_img at 5 becomes the first
        // argument, dayImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ftv_day, 1);
        sViewsWithIds.put(R.id.ftv_week, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.img_day, 4);
        sViewsWithIds.put(R.id.day_img, 5);
        sViewsWithIds.put(R.id.day_word, 6);
    }

    public OneDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OneDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root slot 0 is cast to ConstraintLayout and stored as shareContent, so the layout's top
        // element must be that type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.tc.library.ui.widget.BlodTextView) bindings[6]
            , (com.tc.library.ui.widget.BlodTextView) bindings[1]
            , (com.tc.library.ui.widget.FontTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // shareContent is the root, so its tag is cleared before setRootTag tags the root with
        // this binding.
        this.shareContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, meaning a full rebind.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change schedules work.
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
