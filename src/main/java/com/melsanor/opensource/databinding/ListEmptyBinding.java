/*
 * Data-binding class for the list_empty layout, exposing its button, title text, progress bar and
 * icon views as fields. Every inflate or bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin does the work through
 * ViewDataBinding.inflateInternal or bind with R.layout.list_empty.
 */
package com.melsanor.opensource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.R;

public abstract class ListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView listEmptyTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView smileIcon;

  /**
   * The class is abstract, so a concrete subclass must call this with the child views already
   * looked up from the root view.
   */
  protected ListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatTextView listEmptyTitle, ProgressBar progressBar,
      AppCompatImageView smileIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.listEmptyTitle = listEmptyTitle;
    this.progressBar = progressBar;
    this.smileIcon = smileIcon;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListEmptyBinding>inflateInternal(inflater, R.layout.list_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static ListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListEmptyBinding>inflateInternal(inflater, R.layout.list_empty, null, false, component);
  }

  public static ListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the list_empty layout id so the runtime builds the binding for that layout, then casts
   * the result down to this type.
   */
  @Deprecated
  public static ListEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListEmptyBinding)bind(component, view, R.layout.list_empty);
  }
}
