/*
 * Holds typed references to the views of the activity_edit_mood_rich layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. The abstract
 * class only stores the fields; a subclass resolves each view from a mapped bindings array and
 * passes them to the protected constructor. Each inflate or bind overload without a component
 * argument calls its deprecated twin with DataBindingUtil's default component. That twin hands the
 * layout id to ViewDataBinding.inflateInternal or to the base bind.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;
import com.calremex.xqrj.sticker.MyScrollView;
import com.calremex.xqrj.sticker.StickerView;

/**
 * Every field is final and non-null, so each view must exist in the layout; the navigation bar is
 * held as its own binding object rather than as a View.
 */
public abstract class ActivityEditMoodRichBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionBlockquote;

  @NonNull
  public final ImageView actionStrikethrough;

  @NonNull
  public final ImageView actionSubscript;

  @NonNull
  public final ImageView actionSuperscript;

  @NonNull
  public final ImageView buttonAlign;

  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView buttonIndent;

  @NonNull
  public final ImageView buttonItalic;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonOutdent;

  @NonNull
  public final ImageView buttonTextColor;

  @NonNull
  public final ImageView buttonUnderline;

  @NonNull
  public final FrameLayout holdFragment;

  @NonNull
  public final ImageView imgTextFace;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * This is the included layout's binding, not a view; reach the navigation bar's views through
   * its own fields.
   */
  @NonNull
  public final MergeNavigationBarAppBinding layoutNavigationBar;

  @NonNull
  public final MyScrollView myScrollview;

  @NonNull
  public final StickerView reMainEditor;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final HorizontalScrollView softToolbar;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the view arguments
   * follow the alphabetical order of the fields, and callers must pass them in exactly this
   * sequence.
   */
  protected ActivityEditMoodRichBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBlockquote, ImageView actionStrikethrough, ImageView actionSubscript,
      ImageView actionSuperscript, ImageView buttonAlign, ImageView buttonBold,
      ImageView buttonImage, ImageView buttonIndent, ImageView buttonItalic, ImageView buttonListOl,
      ImageView buttonListUl, ImageView buttonOutdent, ImageView buttonTextColor,
      ImageView buttonUnderline, FrameLayout holdFragment, ImageView imgTextFace,
      ImageView imgVoice, FrameLayout layoutContainer,
      MergeNavigationBarAppBinding layoutNavigationBar, MyScrollView myScrollview,
      StickerView reMainEditor, FrameLayout shareContent, HorizontalScrollView softToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBlockquote = actionBlockquote;
    this.actionStrikethrough = actionStrikethrough;
    this.actionSubscript = actionSubscript;
    this.actionSuperscript = actionSuperscript;
    this.buttonAlign = buttonAlign;
    this.buttonBold = buttonBold;
    this.buttonImage = buttonImage;
    this.buttonIndent = buttonIndent;
    this.buttonItalic = buttonItalic;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonOutdent = buttonOutdent;
    this.buttonTextColor = buttonTextColor;
    this.buttonUnderline = buttonUnderline;
    this.holdFragment = holdFragment;
    this.imgTextFace = imgTextFace;
    this.imgVoice = imgVoice;
    this.layoutContainer = layoutContainer;
    this.layoutNavigationBar = layoutNavigationBar;
    // This marks this binding as the container of the navigation bar binding, so rebind requests
    // from that child are routed through this one; it must come after the assignment because it
    // reads the field.
    setContainedBinding(this.layoutNavigationBar);
    this.myScrollview = myScrollview;
    this.reMainEditor = reMainEditor;
    this.shareContent = shareContent;
    this.softToolbar = softToolbar;
  }

  @NonNull
  public static ActivityEditMoodRichBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses no parent and no attach, so the parent's layout params are not applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMoodRichBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the returned binding's root view is detached, and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityEditMoodRichBinding>inflateInternal(inflater, R.layout.activity_edit_mood_rich, null, false, component);
  }

  @NonNull
  public static ActivityEditMoodRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMoodRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The same layout id is used by every overload, so each returned binding exposes the same set
    // of fields.
    return ViewDataBinding.<ActivityEditMoodRichBinding>inflateInternal(inflater, R.layout.activity_edit_mood_rich, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMoodRichBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditMoodRichBinding bind(@NonNull View view, Object component) {
    // The cast holds only if the view was inflated from activity_edit_mood_rich, because the base
    // bind resolves the binding by that layout id.
    return (ActivityEditMoodRichBinding)bind(component, view, R.layout.activity_edit_mood_rich);
  }
}
