/*
 * Exposes the constraint layout, icon and text views of list_horizental_folder as final fields,
 * obtained by inflating that layout or by binding a view built from it. The public inflate and
 * bind calls without a component delegate to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those deprecated calls hand
 * R.layout.list_horizental_folder to ViewDataBinding.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ListHorizentalFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views are stored as given, so
   * they must belong to the same inflated root.
   */
  protected ListHorizentalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, AppCompatImageView ivIcon, AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @NonNull
  public static ListHorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, LayoutInflater uses root only to build layout
    // parameters for the new view and does not add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListHorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListHorizentalFolderBinding>inflateInternal(inflater, R.layout.list_horizental_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ListHorizentalFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListHorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<ListHorizentalFolderBinding>inflateInternal(inflater, R.layout.list_horizental_folder, null, false, component);
  }

  public static ListHorizentalFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHorizentalFolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListHorizentalFolderBinding)bind(component, view, R.layout.list_horizental_folder);
  }
}
