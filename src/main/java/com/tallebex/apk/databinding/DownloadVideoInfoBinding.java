/*
 * Holds typed references to the views of the download_video_info layout (two text views, a
 * relative layout named item and a progress bar) and offers static factories that produce an
 * instance. The inflate overloads without a component argument pass DataBindingUtil's default
 * component on to the overloads that take one, and those call the library's inflateInternal with
 * this layout id. The bind overloads wrap a view that was already inflated from the layout. No
 * bindable variables are declared, so callers fill in quality, size and progress directly through
 * the public fields.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class DownloadVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView downloadVideoQuality;

  @NonNull
  public final AppCompatTextView downloadVideoSize;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views located by the concrete subclass; the base constructor records the component,
   * the root and how many observable fields are tracked.
   */
  protected DownloadVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView downloadVideoQuality, AppCompatTextView downloadVideoSize,
      RelativeLayout item, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadVideoQuality = downloadVideoQuality;
    this.downloadVideoSize = downloadVideoSize;
    this.item = item;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DownloadVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<DownloadVideoInfoBinding>inflateInternal(inflater, R.layout.download_video_info, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<DownloadVideoInfoBinding>inflateInternal(inflater, R.layout.download_video_info, null, false, component);
  }

  public static DownloadVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding registered for this layout id, and the cast relies on that
    // layout mapping to this class.
    return (DownloadVideoInfoBinding)bind(component, view, R.layout.download_video_info);
  }
}
