/*
 * Exposes the site screen's ad banner, coordinator root, edit-mode button, toolbar and the binding
 * of its included content_site layout, plus one bindable SiteViewModel slot. Instances come from
 * inflating activity_site or from binding a view already inflated from it, and the overloads
 * without a component use the default one. The view model setter is abstract, so how the model is
 * stored and whether it triggers a rebind depend on the subclass; getSiteVM only reads the
 * protected field.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.SiteViewModel;

@SuppressWarnings("unused")
public abstract class ActivitySiteBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageButton editModeSwitch;

  /**
   * Holds the binding of the included layout rather than a plain view, so the included views are
   * reached through it.
   */
  @NonNull
  public final ContentSiteBinding includeContentSite;

  @NonNull
  public final Toolbar siteToolbar;

  @Bindable
  protected SiteViewModel mSiteVM;

  protected ActivitySiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, CoordinatorLayout coordinatorLayout, AppCompatImageButton editModeSwitch,
      ContentSiteBinding includeContentSite, Toolbar siteToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.coordinatorLayout = coordinatorLayout;
    this.editModeSwitch = editModeSwitch;
    this.includeContentSite = includeContentSite;
    // Links the included binding to this one as its container, so its rebind requests and pending
    // work go through this binding; it must run after the field is assigned.
    setContainedBinding(this.includeContentSite);
    this.siteToolbar = siteToolbar;
  }

  public abstract void setSiteVM(@Nullable SiteViewModel SiteVM);

  @Nullable
  public SiteViewModel getSiteVM() {
    return mSiteVM;
  }

  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySiteBinding>inflateInternal(inflater, R.layout.activity_site, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySiteBinding>inflateInternal(inflater, R.layout.activity_site, null, false, component);
  }

  public static ActivitySiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySiteBinding)bind(component, view, R.layout.activity_site);
  }
}
