/*
 * Gives typed access to the views of the dialog_fragment_download_info layout: a bottom navigation
 * button, a constraint layout, a frame layout, a network-type text view, a recycler view and the
 * binding of an included table header. The static inflate and bind methods are the ways to get an
 * instance. The overloads without a component look up DataBindingUtil's default component and pass
 * it to the deprecated Object-typed overloads. Those overloads call the ViewDataBinding helpers
 * with this layout's resource id. The constructor stores the views and then links the header
 * binding to this one.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallebex.apk.R;

public abstract class DialogFragmentDownloadInfoBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView downloadButton;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView netType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TableListHeaderBinding tableListHeader;

  /**
   * _localFieldCount is handed to ViewDataBinding so the base class can size its table of observed
   * fields before the view references are stored.
   */
  protected DialogFragmentDownloadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView downloadButton, ConstraintLayout downloadLayout, FrameLayout frameLayout,
      AppCompatTextView netType, RecyclerView recyclerView, TableListHeaderBinding tableListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.downloadLayout = downloadLayout;
    this.frameLayout = frameLayout;
    this.netType = netType;
    this.recyclerView = recyclerView;
    this.tableListHeader = tableListHeader;
    // Called after the field is assigned, because it needs the stored header binding. It makes
    // this binding the header's container, so the header's rebind requests are routed through this
    // binding.
    setContainedBinding(this.tableListHeader);
  }

  @NonNull
  public static DialogFragmentDownloadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentDownloadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogFragmentDownloadInfoBinding>inflateInternal(inflater, R.layout.dialog_fragment_download_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentDownloadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogFragmentDownloadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the new tree gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<DialogFragmentDownloadInfoBinding>inflateInternal(inflater, R.layout.dialog_fragment_download_info, null, false, component);
  }

  public static DialogFragmentDownloadInfoBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogFragmentDownloadInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_fragment_download_info layout.
    return (DialogFragmentDownloadInfoBinding)bind(component, view, R.layout.dialog_fragment_download_info);
  }
}
