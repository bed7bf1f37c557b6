/*
 * Gives typed access to the table_list_header layout: an AppCompatTextView title and two
 * AppCompatButtons named cancel and download. The class is abstract, and its static factories
 * produce the instances: inflate creates the views, and bind wraps a tree that is already
 * inflated. Both go through ViewDataBinding with a binding component that defaults to
 * DataBindingUtil's.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class TableListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton tableHeaderCancelIcon;

  @NonNull
  public final AppCompatButton tableHeaderDownloadIcon;

  @NonNull
  public final AppCompatTextView tableHeaderTitle;

  /**
   * _localFieldCount is passed with the component and root to ViewDataBinding. The two buttons
   * share a type, so swapping their arguments would still compile but would make each field refer
   * to the other view.
   */
  protected TableListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton tableHeaderCancelIcon, AppCompatButton tableHeaderDownloadIcon,
      AppCompatTextView tableHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableHeaderCancelIcon = tableHeaderCancelIcon;
    this.tableHeaderDownloadIcon = tableHeaderDownloadIcon;
    this.tableHeaderTitle = tableHeaderTitle;
  }

  @NonNull
  public static TableListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TableListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TableListHeaderBinding>inflateInternal(inflater, R.layout.table_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static TableListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as inflate(inflater, null, false), because both end in inflateInternal
    // with a null parent and attachToRoot false. The returned tree is detached, and the caller
    // must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TableListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TableListHeaderBinding>inflateInternal(inflater, R.layout.table_list_header, null, false, component);
  }

  public static TableListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TableListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from table_list_header, because the object returned for it is cast to
    // this type.
    return (TableListHeaderBinding)bind(component, view, R.layout.table_list_header);
  }
}
