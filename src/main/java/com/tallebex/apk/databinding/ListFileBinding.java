/*
 * Holds direct references to the image and text views of the list_file layout. It obtains them
 * either by inflating that layout or by binding a view already inflated from it. Every inflate and
 * bind overload ends in a ViewDataBinding call with R.layout.list_file, and the overloads without
 * a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ListFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final AppCompatTextView tvFile;

  /**
   * The constructor is protected because the class is abstract, so a concrete subclass supplies
   * the two views. They stay fixed for the binding's lifetime since both fields are final.
   */
  protected ListFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFile, AppCompatTextView tvFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFile = ivFile;
    this.tvFile = tvFile;
  }

  @NonNull
  public static ListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListFileBinding>inflateInternal(inflater, R.layout.list_file, root, attachToRoot, component);
  }

  @NonNull
  public static ListFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a hierarchy itself.
    return ViewDataBinding.<ListFileBinding>inflateInternal(inflater, R.layout.list_file, null, false, component);
  }

  /**
   * The view must come from list_file, because the layout id passed below selects which binding is
   * built for it.
   */
  public static ListFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListFileBinding)bind(component, view, R.layout.list_file);
  }
}
