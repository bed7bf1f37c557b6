/*
 * Gives typed access to the views of the download_tab layout: a count text, a linear container and
 * a tab-name text. The static inflate and bind methods are the ways to get an instance. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * Object-typed overloads. Those overloads call ViewDataBinding with this layout's resource id.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class DownloadTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView downloadCount;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final AppCompatTextView tabName;

  /**
   * Only stores the views. The layout has no included bindings to link.
   */
  protected DownloadTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView downloadCount, LinearLayoutCompat ll, AppCompatTextView tabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadCount = downloadCount;
    this.ll = ll;
    this.tabName = tabName;
  }

  @NonNull
  public static DownloadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tab view is added to root. With false, root only lends layout
    // parameters.
    return ViewDataBinding.<DownloadTabBinding>inflateInternal(inflater, R.layout.download_tab, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the tab is neither attached nor given parent layout parameters.
    return ViewDataBinding.<DownloadTabBinding>inflateInternal(inflater, R.layout.download_tab, null, false, component);
  }

  public static DownloadTabBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DownloadTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated download_tab layout.
    return (DownloadTabBinding)bind(component, view, R.layout.download_tab);
  }
}
