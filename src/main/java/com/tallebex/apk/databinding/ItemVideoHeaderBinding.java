/*
 * Declares the binding for item_video_header: seven public view fields, plus two bindable
 * variables (a VideoViewModel and a Video) that are read back through getters. The setters are
 * abstract; ItemVideoHeaderBindingImpl implements them by storing the value and scheduling a
 * rebind that copies video fields into text views and puts view-model listeners on the buttons.
 * The static inflate and bind factories produce the instance for the layout, with the overloads
 * without a component argument forwarding DataBindingUtil's default component.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.viewmodel.VideoViewModel;

public abstract class ItemVideoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView showOrHide;

  @NonNull
  public final AppCompatTextView thumbDownNumber;

  @NonNull
  public final AppCompatTextView thumbUpNumber;

  @NonNull
  public final AppCompatButton videoAction;

  @NonNull
  public final AppCompatTextView videoDescription;

  @NonNull
  public final AppCompatButton videoDownload;

  @NonNull
  public final AppCompatButton videoShare;

  /**
   * Assigned by setVideoVM in the implementation; getVideoVM returns it, and it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected VideoViewModel mVideoVM;

  /**
   * Assigned by setCurrentVideo in the implementation; getCurrentVideo returns whatever was last
   * set, possibly null.
   */
  @Bindable
  protected Video mCurrentVideo;

  /**
   * Receives the views from the subclass in a fixed order, which must match the order the subclass
   * passes its mapped array slots.
   */
  protected ItemVideoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView showOrHide, AppCompatTextView thumbDownNumber,
      AppCompatTextView thumbUpNumber, AppCompatButton videoAction,
      AppCompatTextView videoDescription, AppCompatButton videoDownload, AppCompatButton videoShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showOrHide = showOrHide;
    this.thumbDownNumber = thumbDownNumber;
    this.thumbUpNumber = thumbUpNumber;
    this.videoAction = videoAction;
    this.videoDescription = videoDescription;
    this.videoDownload = videoDownload;
    this.videoShare = videoShare;
  }

  /**
   * An implementation must also mark the binding dirty and request a rebind, because assigning the
   * field alone leaves the views unchanged.
   */
  public abstract void setVideoVM(@Nullable VideoViewModel videoVM);

  @Nullable
  public VideoViewModel getVideoVM() {
    return mVideoVM;
  }

  /**
   * As with setVideoVM, the implementation stores the video and schedules the text refresh.
   */
  public abstract void setCurrentVideo(@Nullable Video currentVideo);

  @Nullable
  public Video getCurrentVideo() {
    return mCurrentVideo;
  }

  @NonNull
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null.
    return ViewDataBinding.<ItemVideoHeaderBinding>inflateInternal(inflater, R.layout.item_video_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemVideoHeaderBinding>inflateInternal(inflater, R.layout.item_video_header, null, false, component);
  }

  public static ItemVideoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_video_header mapping to this binding class, which at runtime is the
    // Impl subclass.
    return (ItemVideoHeaderBinding)bind(component, view, R.layout.item_video_header);
  }
}
