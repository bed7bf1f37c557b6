/*
 * Declares the web screen's seven views as final fields, including the web view, the search row
 * and a floating button, plus a WebViewModel slot that the subclass fills through setWebVM. The
 * constructor only assigns the views it is handed. Static factories inflate R.layout.activity_web
 * or bind a view already inflated from it. Overloads without a component call through with
 * DataBindingUtil.getDefaultComponent().
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallebex.apk.R;
import com.tallebex.apk.view.widget.NestedScrollWebView;
import com.tallebex.apk.viewmodel.WebViewModel;

/**
 * Binding for activity_web; the refresh and downloads buttons are bound by the Impl without fields
 * of their own.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final AppCompatEditText searchContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout videoWeb;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * This field is written by the subclass's setWebVM; getWebVM returns null before that.
   */
  @Bindable
  protected WebViewModel mWebVM;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, FloatingActionButton fab,
      AppCompatButton searchButton, AppCompatEditText searchContent, Toolbar toolbar,
      CoordinatorLayout videoWeb, NestedScrollWebView webView) {
    // ViewDataBinding takes the local-field count to size its tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.searchButton = searchButton;
    this.searchContent = searchContent;
    this.toolbar = toolbar;
    this.videoWeb = videoWeb;
    this.webView = webView;
  }

  public abstract void setWebVM(@Nullable WebViewModel webVM);

  @Nullable
  public WebViewModel getWebVM() {
    return mWebVM;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component applies any adapters installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only provides layout parameters and the inflated
    // view stays unattached.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already attached to the view, or creates one for R.layout.activity_web,
    // then casts the result to this class.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
