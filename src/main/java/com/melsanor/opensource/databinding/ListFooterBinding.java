/*
 * Data-binding class for the list_footer layout, giving typed access to its load-more button and
 * progress bar.
 */
package com.melsanor.opensource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.R;

public abstract class ListFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btLoadMore;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the two views found in the root; each field is final and set only here.
   */
  protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btLoadMore, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLoadMore = btLoadMore;
    this.progressBar = progressBar;
  }

  /**
   * Forwards to the four-argument overload with the default binding component, which inflates
   * R.layout.list_footer via inflateInternal.
   */
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, root, attachToRoot, component);
  }

  /**
   * Same forwarding pattern for a detached view: the overload it calls passes a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListFooterBinding>inflateInternal(inflater, R.layout.list_footer, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static ListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the generic binding from ViewDataBinding.bind to this type; the layout id selects which
   * binding is made.
   */
  @Deprecated
  public static ListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListFooterBinding)bind(component, view, R.layout.list_footer);
  }
}
