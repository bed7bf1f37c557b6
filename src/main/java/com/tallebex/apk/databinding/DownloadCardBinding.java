/*
 * Gives typed access to the thirteen views of the download_card layout, which cover the action
 * button, checkbox, progress bar, size and tip texts, image area and video details. It also holds
 * one bindable DownloadMission. Instances come from the static inflate and bind methods. The
 * overloads without a component resolve DataBindingUtil's default component and pass it to the
 * deprecated Object-typed overloads, which call ViewDataBinding with this layout's resource id.
 * Subclasses decide what setDownloadMission does, and the getter only reads the stored field.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.model.DownloadMission;

public abstract class DownloadCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final AppCompatCheckBox checkboxOperateData;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final AppCompatTextView downloadSize;

  @NonNull
  public final AppCompatTextView downloadTip;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final AppCompatTextView videoAuthor;

  @NonNull
  public final AppCompatTextView videoDuration;

  @NonNull
  public final AppCompatTextView videoFormat;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final AppCompatTextView videoQuality;

  @NonNull
  public final AppCompatTextView videoTitle;

  /**
   * Written by the subclass setter. It stays null until a mission is set.
   */
  @Bindable
  protected DownloadMission mDownloadMission;

  /**
   * Stores each view in a final field. The base constructor gets the count of observed local
   * fields.
   */
  protected DownloadCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton action, AppCompatCheckBox checkboxOperateData, ProgressBar downloadProgress,
      AppCompatTextView downloadSize, AppCompatTextView downloadTip, RelativeLayout imageLayout,
      LinearLayoutCompat item, AppCompatTextView videoAuthor, AppCompatTextView videoDuration,
      AppCompatTextView videoFormat, AppCompatImageView videoImage, AppCompatTextView videoQuality,
      AppCompatTextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.checkboxOperateData = checkboxOperateData;
    this.downloadProgress = downloadProgress;
    this.downloadSize = downloadSize;
    this.downloadTip = downloadTip;
    this.imageLayout = imageLayout;
    this.item = item;
    this.videoAuthor = videoAuthor;
    this.videoDuration = videoDuration;
    this.videoFormat = videoFormat;
    this.videoImage = videoImage;
    this.videoQuality = videoQuality;
    this.videoTitle = videoTitle;
  }

  /**
   * Abstract, so each concrete binding defines how storing a mission affects the views.
   */
  public abstract void setDownloadMission(@Nullable DownloadMission downloadMission);

  @Nullable
  public DownloadMission getDownloadMission() {
    // Returns whatever was last stored, or null if nothing has been set.
    return mDownloadMission;
  }

  @NonNull
  public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the card is not added to
    // it.
    return ViewDataBinding.<DownloadCardBinding>inflateInternal(inflater, R.layout.download_card, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card's root gets no parent layout parameters.
    return ViewDataBinding.<DownloadCardBinding>inflateInternal(inflater, R.layout.download_card, null, false, component);
  }

  public static DownloadCardBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DownloadCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a download_card layout.
    return (DownloadCardBinding)bind(component, view, R.layout.download_card);
  }
}
