/*
 * Gives typed access to the four views of R.layout.audio_fragment. The inflate overloads create
 * them, and the bind overloads wrap an already inflated root. Calls without a component use
 * DataBindingUtil's default. All paths end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for this layout id, and the returned binding is cast to this type. The
 * fields are final, so a view can't be swapped after construction.
 */
package com.calremex.xqrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calremex.xqrj.R;

/**
 * Typed holder for R.layout.audio_fragment: the record/play button, the elapsed time, confirm and
 * close.
 */
public abstract class AudioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioClose;

  @NonNull
  public final TextView audioConfirm;

  @NonNull
  public final ImageView icAudioStart;

  @NonNull
  public final TextView textAudioTime;

  /**
   * The views arrive in field order (close, confirm, start icon, time), which differs from their
   * slot order 4, 3, 1, 2.
   */
  protected AudioFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioClose, TextView audioConfirm, ImageView icAudioStart,
      TextView textAudioTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioClose = audioClose;
    this.audioConfirm = audioConfirm;
    this.icAudioStart = icAudioStart;
    this.textAudioTime = textAudioTime;
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a real parent and attachToRoot true, the root is added to that parent right away.
    return ViewDataBinding.<AudioFragmentBinding>inflateInternal(inflater, R.layout.audio_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AudioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are dropped.
    return ViewDataBinding.<AudioFragmentBinding>inflateInternal(inflater, R.layout.audio_fragment, null, false, component);
  }

  public static AudioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudioFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated audio_fragment layout; the cast assumes this
    // binding type.
    return (AudioFragmentBinding)bind(component, view, R.layout.audio_fragment);
  }
}
