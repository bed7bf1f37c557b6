/*
 * Exposes the video_card_single layout as typed fields. It has the same nine views as
 * VideoCardBinding plus an AppCompatCheckBox named checkboxOperateData. Code that fills a
 * VideoCardBinding can do the same here field by field, with the checkbox as the only extra view
 * to handle. inflate builds the tree and bind wraps an existing one; the overloads without a
 * component pass DataBindingUtil's default to ViewDataBinding, where the work is done.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class VideoCardSingleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkboxOperateData;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final AppCompatButton videoAction;

  @NonNull
  public final AppCompatTextView videoAuthor;

  @NonNull
  public final AppCompatButton videoDownload;

  @NonNull
  public final AppCompatTextView videoDuration;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final AppCompatTextView videoTitle;

  @NonNull
  public final AppCompatTextView videoViews;

  /**
   * The checkbox comes first, followed by the other views in alphabetical order of field name.
   * Four AppCompatTextViews and two AppCompatButtons share types, so swapping arguments compiles
   * but misroutes fields. For example, swapping videoAction and videoDownload would make each
   * button field refer to the other view.
   */
  protected VideoCardSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkboxOperateData, RelativeLayout imageLayout,
      LinearLayoutCompat item, AppCompatButton videoAction, AppCompatTextView videoAuthor,
      AppCompatButton videoDownload, AppCompatTextView videoDuration,
      AppCompatImageView videoImage, AppCompatTextView videoTitle, AppCompatTextView videoViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxOperateData = checkboxOperateData;
    this.imageLayout = imageLayout;
    this.item = item;
    this.videoAction = videoAction;
    this.videoAuthor = videoAuthor;
    this.videoDownload = videoDownload;
    this.videoDuration = videoDuration;
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
    this.videoViews = videoViews;
  }

  @NonNull
  public static VideoCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller or its list adds
    // the returned root view. With true, the view is added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCardSingleBinding>inflateInternal(inflater, R.layout.video_card_single, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters are generated for the card's root until it is
    // placed in a container.
    return ViewDataBinding.<VideoCardSingleBinding>inflateInternal(inflater, R.layout.video_card_single, null, false, component);
  }

  public static VideoCardSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCardSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from video_card_single. A tree from video_card does not
    // contain the checkbox and is not this type.
    return (VideoCardSingleBinding)bind(component, view, R.layout.video_card_single);
  }
}
