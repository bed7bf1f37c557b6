/*
 * Exposes the views of the file-browser layout as public final fields and offers static factories
 * that inflate or bind that layout. A subclass finds the views and passes them to the protected
 * constructor, which stores them next to the superclass state. The overloads without a component
 * fall back to DataBindingUtil's default component. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_file_browser layout
 * id. No bindable variable is declared here, so the class carries views only.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallebex.apk.R;

public abstract class ActivityFileBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btSelect;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llHorizentalFolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHorizentalFolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvStorageInfo;

  /**
   * Expects views already found by the subclass, in this parameter order; _localFieldCount goes to
   * the superclass unchanged.
   */
  protected ActivityFileBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btSelect, ConstraintLayout clInfo, ConstraintLayout constraintLayout,
      AppCompatImageView ivIcon, LinearLayout llHorizentalFolder, ProgressBar progressBar,
      RecyclerView recyclerView, RecyclerView rvHorizentalFolder, Toolbar toolbar,
      AppCompatTextView tvStorageInfo) {
    // The superclass takes the component, root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSelect = btSelect;
    this.clInfo = clInfo;
    this.constraintLayout = constraintLayout;
    this.ivIcon = ivIcon;
    this.llHorizentalFolder = llHorizentalFolder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvHorizentalFolder = rvHorizentalFolder;
    this.toolbar = toolbar;
    this.tvStorageInfo = tvStorageInfo;
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers that have none still go through the
    // component-aware overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the new view's layout parameters and the view is
    // not added to it.
    return ViewDataBinding.<ActivityFileBrowserBinding>inflateInternal(inflater, R.layout.activity_file_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form delegates to the overload that passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout parameters are not applied and the view is left
    // detached.
    return ViewDataBinding.<ActivityFileBrowserBinding>inflateInternal(inflater, R.layout.activity_file_browser, null, false, component);
  }

  public static ActivityFileBrowserBinding bind(@NonNull View view) {
    // For a view already inflated from activity_file_browser; it wraps that view instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, the view and the layout id to the superclass bind.
    return ViewDataBinding.<ActivityFileBrowserBinding>bind(component, view, R.layout.activity_file_browser);
  }
}
