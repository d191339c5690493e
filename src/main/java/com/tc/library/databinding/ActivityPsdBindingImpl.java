/*
 * Binds the password screen's layout to typed fields: mapBindings walks the root view once,
 * placing each view whose id appears in the static table into that table's slot, and the
 * constructor hands the slots to the superclass. The layout has no expressions, variables or
 * observed fields. After construction the dirty-flag methods therefore only record whether the
 * initial pass has run, and executeBindings writes nothing to any view.
 */
package com.tc.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tc.library.R;

public class ActivityPsdBindingImpl extends ActivityPsdBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 map the ids in layout order. Slot 0 is the LinearLayoutSkin root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.img, 2);
        sViewsWithIds.put(R.id.tv, 3);
        sViewsWithIds.put(R.id.layout_psd, 4);
        sViewsWithIds.put(R.id.img_psd0, 5);
        sViewsWithIds.put(R.id.img_psd1, 6);
        sViewsWithIds.put(R.id.img_psd2, 7);
        sViewsWithIds.put(R.id.img_psd3, 8);
        sViewsWithIds.put(R.id.psd_key1, 9);
        sViewsWithIds.put(R.id.psd_key2, 10);
        sViewsWithIds.put(R.id.psd_key3, 11);
        sViewsWithIds.put(R.id.psd_key4, 12);
        sViewsWithIds.put(R.id.psd_key5, 13);
        sViewsWithIds.put(R.id.psd_key6, 14);
        sViewsWithIds.put(R.id.psd_key7, 15);
        sViewsWithIds.put(R.id.psd_key8, 16);
        sViewsWithIds.put(R.id.psd_key9, 17);
        sViewsWithIds.put(R.id.psd_key_zero, 18);
        sViewsWithIds.put(R.id.psd_key_delete, 19);
    }
    // views
    @NonNull
    private final com.tc.library.ui.skin.LinearLayoutSkin mboundView0;

    /**
     * Entry point for inflate and bind: collects the views, then the private constructor wires
     * them into fields.
     */
    public ActivityPsdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root plus nineteen id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order (img, imgClose, imgPsd0-3, layoutPsd, psdKey1-9,
        // psdKeyDelete, psdKeyZero, tv), so the slots are not in sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (com.tc.library.ui.widget.FontTextView) bindings[3]
            );
        // The root is kept only here, as the superclass has no field for slot 0; its tag is
        // cleared after mapping, and setRootTag links this binding to root so it can be found from
        // the view.
        this.mboundView0 = (com.tc.library.ui.skin.LinearLayoutSkin) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with nothing bound it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the superclass was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, as no view property is tied to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
