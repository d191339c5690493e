/*
 * Abstract binding for year_end_data_4 that holds the EditText edt and three FontTextViews. It
 * offers static factories that inflate the layout or wrap an existing root. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which call
 * inflateInternal or bind with R.layout.year_end_data_4 and cast the result to this type.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.tc.library.ui.widget.FontTextView;

/**
 * Views of YearEndData4: the keyword, the wish editor, its save button and the note revealed
 * after saving.
 */
public abstract class YearEndData4Binding extends ViewDataBinding {
  /**
   * edt is the only EditText among the fields; the other three are FontTextViews.
   */
  @NonNull
  public final EditText edt;

  @NonNull
  public final FontTextView edtNote;

  @NonNull
  public final FontTextView edtSave;

  @NonNull
  public final FontTextView text2;

  /**
   * Parameters follow the alphabetical order of field names (edt, edtNote, edtSave, text2), and
   * the concrete class maps its slots to that order.
   */
  protected YearEndData4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edt, FontTextView edtNote, FontTextView edtSave, FontTextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edt = edt;
    this.edtNote = edtNote;
    this.edtSave = edtSave;
    this.text2 = text2;
  }

  @NonNull
  public static YearEndData4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData4Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent and attachToRoot false, the root comes back detached.
    return ViewDataBinding.<YearEndData4Binding>inflateInternal(inflater, R.layout.year_end_data_4, null, false, component);
  }

  @NonNull
  public static YearEndData4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<YearEndData4Binding>inflateInternal(inflater, R.layout.year_end_data_4, root, attachToRoot, component);
  }

  @NonNull
  public static YearEndData4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YearEndData4Binding bind(@NonNull View view, Object component) {
    // The cast requires view to be the root of a year_end_data_4 layout.
    return (YearEndData4Binding)bind(component, view, R.layout.year_end_data_4);
  }
}
