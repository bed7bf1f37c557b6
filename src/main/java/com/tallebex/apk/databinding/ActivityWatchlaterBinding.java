/*
 * Exposes the watch-later screen's container, edit-mode button, bottom navigation, video list and
 * toolbar, plus one bindable WatchLaterViewModel slot. The binding is built by inflating
 * activity_watchlater or by binding a view already inflated from it. The overloads without a
 * component pass the default binding component to those that take one. Storing the view model is
 * left to the abstract setter; the getter only reads the protected field.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.WatchLaterViewModel;

@SuppressWarnings("unused")
public abstract class ActivityWatchlaterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageButton editModeSwitch;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final Toolbar videoListToolbar;

  @Bindable
  protected WatchLaterViewModel mWatchLaterVM;

  /**
   * There is no included layout here, so no contained binding is linked; all five views are
   * assigned once and never change.
   */
  protected ActivityWatchlaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, AppCompatImageButton editModeSwitch,
      BottomNavigationView navigation, RecyclerView videoList, Toolbar videoListToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editModeSwitch = editModeSwitch;
    this.navigation = navigation;
    this.videoList = videoList;
    this.videoListToolbar = videoListToolbar;
  }

  public abstract void setWatchLaterVM(@Nullable WatchLaterViewModel watchLaterVM);

  @Nullable
  public WatchLaterViewModel getWatchLaterVM() {
    return mWatchLaterVM;
  }

  @NonNull
  public static ActivityWatchlaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWatchlaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the inflated layout takes its layout params from root; it is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityWatchlaterBinding>inflateInternal(inflater, R.layout.activity_watchlater, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchlaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWatchlaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchlaterBinding>inflateInternal(inflater, R.layout.activity_watchlater, null, false, component);
  }

  public static ActivityWatchlaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchlaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWatchlaterBinding)bind(component, view, R.layout.activity_watchlater);
  }
}
