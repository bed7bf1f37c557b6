/*
 * Gives typed access to the seven views of the activity_account layout and holds the
 * AccountViewModel whose click listeners a subclass wires to the login and logout buttons.
 * Instances come from inflate or bind, each tied to R.layout.activity_account.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.AccountViewModel;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView accountName;

  @NonNull
  public final NavigationView accountNavView;

  @NonNull
  public final AppCompatImageView accountUserIcon;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton logoutButton;

  @NonNull
  public final LinearLayoutCompat userInfo;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Null until setAccountVM runs. getAccountVM returns it at once, while the views only catch up
   * when pending bindings execute, so the two can briefly differ.
   */
  @Bindable
  protected AccountViewModel mAccountVM;

  /**
   * Arguments follow the field declaration order, not the layout order. Several views share a type
   * (two text views, two buttons), so passing them in swapped positions still compiles but wires
   * the wrong views.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView accountName, NavigationView accountNavView,
      AppCompatImageView accountUserIcon, AppCompatButton loginButton,
      AppCompatButton logoutButton, LinearLayoutCompat userInfo, AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.accountNavView = accountNavView;
    this.accountUserIcon = accountUserIcon;
    this.loginButton = loginButton;
    this.logoutButton = logoutButton;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  /**
   * In ActivityAccountBindingImpl this stores the model, marks it dirty and requests a rebind.
   * Null is accepted and leaves both buttons without click listeners.
   */
  public abstract void setAccountVM(@Nullable AccountViewModel accountVM);

  @Nullable
  public AccountViewModel getAccountVM() {
    return mAccountVM;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the null-parent form below, so the layout id appears
    // only in these two calls and in bind.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
