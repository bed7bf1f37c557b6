/*
 * Binds the video_card_single_admob_ad layout to typed fields: a UnifiedNativeAdView, a MediaView,
 * an AdChoicesView, two AppCompatTextViews named title and description, and a LinearLayoutCompat
 * item. Its fields match VideoCardAdmobAdBinding by name, except that item here is a
 * LinearLayoutCompat. Instances are created only through inflate or bind, which send the layout id
 * and a binding component, by default DataBindingUtil's, on to ViewDataBinding.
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

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tallebex.apk.R;

public abstract class VideoCardSingleAdmobAdBinding extends ViewDataBinding {
  @NonNull
  public final AdChoicesView adChoice;

  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UnifiedNativeAdView unifiedNativeAdview;

  /**
   * The three ad-specific views keep the Google Mobile Ads classes as their declared types. They
   * are assigned once in this constructor and cannot be replaced later.
   */
  protected VideoCardSingleAdmobAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdChoicesView adChoice, LinearLayoutCompat item, MediaView mediaView, AppCompatTextView tvDesc,
      AppCompatTextView tvTitle, UnifiedNativeAdView unifiedNativeAdview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoice = adChoice;
    this.item = item;
    this.mediaView = mediaView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.unifiedNativeAdview = unifiedNativeAdview;
  }

  @NonNull
  public static VideoCardSingleAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardSingleAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCardSingleAdmobAdBinding>inflateInternal(inflater, R.layout.video_card_single_admob_ad, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCardSingleAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the result has no parent and the caller must add
    // it to a container before it is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardSingleAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both component-taking overloads pass R.layout.video_card_single_admob_ad. Renaming that
    // layout means updating these two calls and bind.
    return ViewDataBinding.<VideoCardSingleAdmobAdBinding>inflateInternal(inflater, R.layout.video_card_single_admob_ad, null, false, component);
  }

  public static VideoCardSingleAdmobAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCardSingleAdmobAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a video_card_single_admob_ad tree, because the result is cast
    // to this type.
    return (VideoCardSingleAdmobAdBinding)bind(component, view, R.layout.video_card_single_admob_ad);
  }
}
