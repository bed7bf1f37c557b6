/*
 * Binds the video_card_admob_ad layout to typed fields: a UnifiedNativeAdView, a MediaView, an
 * AdChoicesView, two AppCompatTextViews named title and description, and a RelativeLayout named
 * item. The ad fields use the Google Mobile Ads library's own view classes rather than plain View,
 * so code that fills the card can call their specific methods without casting. Instances come from
 * inflate or bind, which pass the layout id and a binding component to ViewDataBinding.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tallebex.apk.R;

public abstract class VideoCardAdmobAdBinding extends ViewDataBinding {
  @NonNull
  public final AdChoicesView adChoice;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UnifiedNativeAdView unifiedNativeAdview;

  /**
   * The six views are stored in final fields. VideoCardSingleAdmobAdBinding uses the same field
   * names, but its item is a LinearLayoutCompat rather than a RelativeLayout, so code shared
   * between the two cards cannot treat item as one type.
   */
  protected VideoCardAdmobAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdChoicesView adChoice, RelativeLayout item, MediaView mediaView, AppCompatTextView tvDesc,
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
  public static VideoCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the two-argument variant below. The layout id
    // R.layout.video_card_admob_ad appears only in those two calls and in bind.
    return ViewDataBinding.<VideoCardAdmobAdBinding>inflateInternal(inflater, R.layout.video_card_admob_ad, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardAdmobAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoCardAdmobAdBinding>inflateInternal(inflater, R.layout.video_card_admob_ad, null, false, component);
  }

  public static VideoCardAdmobAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCardAdmobAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the object that ViewDataBinding returns for this view and layout id, so the view must
    // be the root of a tree inflated from video_card_admob_ad.
    return (VideoCardAdmobAdBinding)bind(component, view, R.layout.video_card_admob_ad);
  }
}
