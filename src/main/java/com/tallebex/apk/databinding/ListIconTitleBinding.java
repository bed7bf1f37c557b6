/*
 * Gives typed access to the icon and title views of list_icon_title, built either by inflating the
 * layout or by binding an existing view. All four inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.list_icon_title, and both bind overloads reach
 * ViewDataBinding.bind. When no component is passed, DataBindingUtil.getDefaultComponent() is
 * used.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ListIconTitleBinding extends ViewDataBinding {
  /**
   * These are plain ImageView and TextView types, unlike the AppCompat types in the neighbouring
   * bindings, so casts on these fields must match.
   */
  @NonNull
  public final ImageView listGroupIcon;

  @NonNull
  public final TextView listGroupTitle;

  protected ListIconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView listGroupIcon, TextView listGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listGroupIcon = listGroupIcon;
    this.listGroupTitle = listGroupTitle;
  }

  @NonNull
  public static ListIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be non-null, because LayoutInflater needs a parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListIconTitleBinding>inflateInternal(inflater, R.layout.list_icon_title, root, attachToRoot, component);
  }

  @NonNull
  public static ListIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListIconTitleBinding>inflateInternal(inflater, R.layout.list_icon_title, null, false, component);
  }

  public static ListIconTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListIconTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_icon_title, since the layout id passed here selects which
    // binding is built for it.
    return (ListIconTitleBinding)bind(component, view, R.layout.list_icon_title);
  }
}
