/*
 * Binds a Suggest value to the icon and content views of list_search_history. The binding is
 * created by inflating that layout or by binding an existing view of it. A caller inflates or
 * binds and then passes a Suggest to setSuggest, which is left abstract for a subclass, while
 * getSuggest reads the protected mSuggest field. The static factories route through
 * ViewDataBinding with R.layout.list_search_history, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.model.Suggest;

public abstract class ListSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Starts as null and nothing in this class assigns it, so getSuggest returns null until a
   * subclass stores a value.
   */
  @Bindable
  protected Suggest mSuggest;

  protected ListSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  /**
   * Abstract so a subclass decides how the new value reaches the views; null is an accepted
   * argument.
   */
  public abstract void setSuggest(@Nullable Suggest suggest);

  @Nullable
  public Suggest getSuggest() {
    return mSuggest;
  }

  @NonNull
  public static ListSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSearchHistoryBinding>inflateInternal(inflater, R.layout.list_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ListSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached view, with no parent and attachToRoot false.
    return ViewDataBinding.<ListSearchHistoryBinding>inflateInternal(inflater, R.layout.list_search_history, null, false, component);
  }

  public static ListSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListSearchHistoryBinding)bind(component, view, R.layout.list_search_history);
  }
}
