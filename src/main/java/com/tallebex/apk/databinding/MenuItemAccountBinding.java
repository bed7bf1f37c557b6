/*
 * Inflates or binds the menu_item_account layout but exposes no view fields and declares no
 * variables, so the binding offers only what ViewDataBinding itself provides, such as the root
 * view. Every factory passes R.layout.menu_item_account to ViewDataBinding.
 * DataBindingUtil.getDefaultComponent() fills in the component when none is passed.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class MenuItemAccountBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the class keeps no view references; the three values go
   * straight to ViewDataBinding.
   */
  protected MenuItemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MenuItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuItemAccountBinding>inflateInternal(inflater, R.layout.menu_item_account, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters. Add the view to a container that sets them before relying on them.
    return ViewDataBinding.<MenuItemAccountBinding>inflateInternal(inflater, R.layout.menu_item_account, null, false, component);
  }

  public static MenuItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuItemAccountBinding)bind(component, view, R.layout.menu_item_account);
  }
}
