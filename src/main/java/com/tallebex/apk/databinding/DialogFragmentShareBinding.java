/*
 * Gives typed access to the views of the dialog_fragment_share layout: a close button, a share
 * button, an icon image and a tip text view. The static inflate and bind methods are the ways to
 * get an instance. The non-deprecated overloads fetch DataBindingUtil's default component and pass
 * it to the deprecated Object-typed overloads. Those overloads call ViewDataBinding with this
 * layout's resource id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class DialogFragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btClose;

  @NonNull
  public final AppCompatButton btShare;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * The constructor only stores the given views. The layout has no included bindings to link.
   */
  protected DialogFragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btClose, AppCompatButton btShare, AppCompatImageView ivIcon,
      AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btShare = btShare;
    this.ivIcon = ivIcon;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root. With false, root supplies only
    // layout parameters.
    return ViewDataBinding.<DialogFragmentShareBinding>inflateInternal(inflater, R.layout.dialog_fragment_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so no parent layout parameters apply.
    return ViewDataBinding.<DialogFragmentShareBinding>inflateInternal(inflater, R.layout.dialog_fragment_share, null, false, component);
  }

  public static DialogFragmentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogFragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an inflated dialog_fragment_share layout.
    return (DialogFragmentShareBinding)bind(component, view, R.layout.dialog_fragment_share);
  }
}
