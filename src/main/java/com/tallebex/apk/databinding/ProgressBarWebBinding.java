/*
 * Wraps the progress_bar_web layout and exposes its ProgressBar, building the binding through
 * inflate or bind. The inflate overloads reach ViewDataBinding.inflateInternal and the bind
 * overloads reach ViewDataBinding.bind, each with R.layout.progress_bar_web. Omitting the
 * component selects DataBindingUtil.getDefaultComponent().
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ProgressBarWebBinding extends ViewDataBinding {
  /**
   * This field is final and set once in the constructor, so the same ProgressBar instance is
   * returned for the binding's whole life.
   */
  @NonNull
  public final ProgressBar progressBar;

  protected ProgressBarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressBarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressBarWebBinding>inflateInternal(inflater, R.layout.progress_bar_web, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressBarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgressBarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgressBarWebBinding>inflateInternal(inflater, R.layout.progress_bar_web, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere; the layout id passed in the overload below
   * tells ViewDataBinding which binding to build.
   */
  public static ProgressBarWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBarWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProgressBarWebBinding)bind(component, view, R.layout.progress_bar_web);
  }
}
