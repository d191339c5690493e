/*
 * Abstract base for the login dialog layout: it holds four non-null view references and exposes
 * static inflate and bind factories that all target the dialog_login layout resource. The
 * non-deprecated overloads fill in DataBindingUtil's default component and pass through to the
 * deprecated ones, which call inflateInternal or bind. The concrete subclass supplies the views,
 * taken from its slot array, through the protected constructor.
 */
package com.tc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tc.library.ui.widget.BlodTextView;

public abstract class DialogLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgQq;
    @NonNull
    public final ImageView imgWechat;
    @NonNull
    public final BlodTextView title;
    /**
     * _localFieldCount is the number of observed fields; DialogLoginBindingImpl passes 0.
     */
    protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgClose, ImageView imgQq, ImageView imgWechat, BlodTextView title
        ) {
        // The parent must be built before the final view fields are assigned, and each field keeps
        // the exact instance passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgQq = imgQq;
        this.imgWechat = imgWechat;
        this.title = title;
    }
    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding type is chosen from the layout id, so the generic type argument only fixes
        // the static return type.
        return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, com.tc.library.R.layout.dialog_login, root, attachToRoot, component);
    }
    @NonNull
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a view with no parent, left for the caller
        // to place.
        return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, com.tc.library.R.layout.dialog_login, null, false, component);
    }
    public static DialogLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the dialog_login layout id, so the cast matches the binding made
        // for that layout.
        return (DialogLoginBinding)bind(component, view, com.tc.library.R.layout.dialog_login);
    }
}
