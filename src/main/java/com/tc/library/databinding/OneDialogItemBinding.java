/*
 * Abstract base for the one_dialog_item layout, exposing seven non-null view references: two
 * ImageViews, two BlodTextViews, a FontTextView, a plain View and the ConstraintLayout held as
 * shareContent. Static inflate overloads pass the default component through to inflateInternal
 * with the one_dialog_item resource, and bind wraps a view that is already inflated. A concrete
 * subclass fills the fields from its mapped slots, and shareContent is the layout's root.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.ui.widget.BlodTextView;
import com.tc.library.ui.widget.FontTextView;

public abstract class OneDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dayImg;
    @NonNull
    public final BlodTextView dayWord;
    @NonNull
    public final BlodTextView ftvDay;
    @NonNull
    public final FontTextView ftvWeek;
    @NonNull
    public final ImageView imgDay;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout shareContent;
    protected OneDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dayImg, BlodTextView dayWord, BlodTextView ftvDay
        , FontTextView ftvWeek, ImageView imgDay, View line
        , ConstraintLayout shareContent
        ) {
        // The parent is constructed first; the seven final fields are then set from the exact
        // instances supplied.
        super(_bindingComponent, _root, _localFieldCount);
        this.dayImg = dayImg;
        this.dayWord = dayWord;
        this.ftvDay = ftvDay;
        this.ftvWeek = ftvWeek;
        this.imgDay = imgDay;
        this.line = line;
        this.shareContent = shareContent;
    }
    @NonNull
    public static OneDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OneDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the binding that is built; the generic argument only types the
        // result.
        return ViewDataBinding.<OneDialogItemBinding>inflateInternal(inflater, com.tc.library.R.layout.one_dialog_item, root, attachToRoot, component);
    }
    @NonNull
    public static OneDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the parentless overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OneDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned view.
        return ViewDataBinding.<OneDialogItemBinding>inflateInternal(inflater, com.tc.library.R.layout.one_dialog_item, null, false, component);
    }
    public static OneDialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OneDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Keyed by this layout's id, so the cast matches the returned binding.
        return (OneDialogItemBinding)bind(component, view, com.tc.library.R.layout.one_dialog_item);
    }
}
