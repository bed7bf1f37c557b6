/*
 * Declares the loved-videos layout's views as final fields together with a LoveViewModel slot, and
 * offers static factories that inflate R.layout.activity_love or attach to a view that is already
 * inflated. The constructor only stores the views it is handed. The concrete subclass finds those
 * views and must implement setLoveVM, the one writer of mLoveVM declared here. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that does the work.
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
import com.tallebex.apk.viewmodel.LoveViewModel;

/**
 * Base binding for the loved-videos layout; subclasses supply the view model setter.
 */
public abstract class ActivityLoveBinding extends ViewDataBinding {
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

  /**
   * This field is protected so the subclass's setLoveVM can write it; getLoveVM returns null until
   * that setter has run.
   */
  @Bindable
  protected LoveViewModel mLoveVM;

  protected ActivityLoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat container, AppCompatImageButton editModeSwitch,
      BottomNavigationView navigation, RecyclerView videoList, Toolbar videoListToolbar) {
    // The base class sizes its tracking of observed fields from the local-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editModeSwitch = editModeSwitch;
    this.navigation = navigation;
    this.videoList = videoList;
    this.videoListToolbar = videoListToolbar;
  }

  public abstract void setLoveVM(@Nullable LoveViewModel loveVM);

  @Nullable
  public LoveViewModel getLoveVM() {
    return mLoveVM;
  }

  @NonNull
  public static ActivityLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any adapters installed with
    // DataBindingUtil.setDefaultComponent in effect for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent still supplies layout parameters but
    // the inflated view is not added to it.
    return ViewDataBinding.<ActivityLoveBinding>inflateInternal(inflater, R.layout.activity_love, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached, with no parent to resolve the
    // root element's layout parameters against.
    return ViewDataBinding.<ActivityLoveBinding>inflateInternal(inflater, R.layout.activity_love, null, false, component);
  }

  public static ActivityLoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_love, or the mapper cannot match a binding to it.
    return ViewDataBinding.<ActivityLoveBinding>bind(component, view, R.layout.activity_love);
  }
}
