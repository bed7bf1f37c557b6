/*
 * Wraps the video_card view tree in typed fields: a RelativeLayout imageLayout, an
 * AppCompatImageView videoImage, four AppCompatTextViews (title, author, duration, views), two
 * AppCompatButtons (action, download) and a LinearLayoutCompat item. VideoCardSingleBinding has
 * the same fields plus a checkbox, so both cards can be filled field by field even though they are
 * unrelated types. inflate and bind are the entry points, and the overloads without a component
 * use DataBindingUtil's default.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class VideoCardBinding extends ViewDataBinding {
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
   * The nine views follow the alphabetical order of their field names. Four of them are
   * AppCompatTextViews and two are AppCompatButtons, so swapping two arguments of the same type
   * would compile silently and wire a field to the wrong view.
   */
  protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imageLayout, LinearLayoutCompat item, AppCompatButton videoAction,
      AppCompatTextView videoAuthor, AppCompatButton videoDownload,
      AppCompatTextView videoDuration, AppCompatImageView videoImage, AppCompatTextView videoTitle,
      AppCompatTextView videoViews) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, which suits list rows where
    // the list adds the card to its parent itself. With true, the card is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCardBinding>inflateInternal(inflater, R.layout.video_card, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the card's root layout parameters from the XML are not applied
    // until the card is added to a parent.
    return ViewDataBinding.<VideoCardBinding>inflateInternal(inflater, R.layout.video_card, null, false, component);
  }

  public static VideoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from video_card. A VideoCardSingleBinding tree is a
    // different layout and does not bind as this type.
    return (VideoCardBinding)bind(component, view, R.layout.video_card);
  }
}
