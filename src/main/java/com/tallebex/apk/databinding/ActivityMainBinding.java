/*
 * Holds the thirteen views of the main screen as final fields, among them the drawer, the
 * collapsing toolbar with its search row and site grid, a list and a banner, plus a MainViewModel
 * slot. The constructor only stores the views it is given, and the subclass that finds them must
 * implement setMainVM. The static factories inflate R.layout.activity_main or reuse a view that is
 * already inflated. Every overload that takes no component routes through the deprecated overload
 * with DataBindingUtil.getDefaultComponent().
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.MainViewModel;

/**
 * Binding for activity_main: the drawer, the collapsing search and top-site area, the video list
 * and the banner.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The field is typed only as View, so calling widget-specific methods on it needs a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final AppCompatEditText searchContent;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final GridLayout topSiteView;

  @NonNull
  public final TextView viewAllSite;

  /**
   * The subclass's setMainVM writes this field; getMainVM returns null until then.
   */
  @Bindable
  protected MainViewModel mMainVM;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, View line,
      NavigationView navView, RecyclerView recyclerView, AppCompatButton searchButton,
      AppCompatEditText searchContent, LinearLayoutCompat searchLayout, Toolbar toolbar,
      GridLayout topSiteView, TextView viewAllSite) {
    // The local-field count goes to the base class, which uses it to size its observed-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.line = line;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchContent = searchContent;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.topSiteView = topSiteView;
    this.viewAllSite = viewAllSite;
  }

  public abstract void setMainVM(@Nullable MainViewModel mainVM);

  @Nullable
  public MainViewModel getMainVM() {
    return mMainVM;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the new
    // view is also added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is passed, the view is returned unattached and its root layout parameters
    // have no parent to resolve against.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on the view if there is one, otherwise creates one for
    // R.layout.activity_main; the cast narrows the result to this class.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
