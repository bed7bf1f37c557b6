/*
 * Exposes the site_info_form layout as typed fields: two EditTexts, siteTitle and siteUrl, and a
 * TextView, siteUrlTips. inflate creates a fresh tree from that layout, and bind wraps one that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component, which may be null if none was set, and all paths end in ViewDataBinding's
 * inflateInternal or bind.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class SiteInfoFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText siteTitle;

  @NonNull
  public final EditText siteUrl;

  @NonNull
  public final TextView siteUrlTips;

  protected SiteInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText siteTitle, EditText siteUrl, TextView siteUrlTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.siteTitle = siteTitle;
    this.siteUrl = siteUrl;
    this.siteUrlTips = siteUrlTips;
  }

  @NonNull
  public static SiteInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters, and the caller must still add the binding's root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SiteInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SiteInfoFormBinding>inflateInternal(inflater, R.layout.site_info_form, root, attachToRoot, component);
  }

  @NonNull
  public static SiteInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SiteInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SiteInfoFormBinding>inflateInternal(inflater, R.layout.site_info_form, null, false, component);
  }

  public static SiteInfoFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SiteInfoFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of a tree inflated
    // from site_info_form.
    return (SiteInfoFormBinding)bind(component, view, R.layout.site_info_form);
  }
}
