/*
 * Holds the video screen's player, list and banner views and offers factories that inflate
 * R.layout.activity_video or bind an already inflated view. The layout declares no variables, so
 * there is no setter or getter. The subclass locates the views and passes them to the constructor,
 * which only stores them. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.tallebex.apk.R;

/**
 * Binding for activity_video: the player, the list of the video's rows and recommendations, and a
 * banner. It declares no bindable variables.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final YouTubePlayerView player;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, YouTubePlayerView player, RecyclerView recyclerView) {
    // ViewDataBinding sizes its observed-field tracking from the local-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.player = player;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root is used for layout
    // parameters, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view is detached.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing binding on the view or creates one for R.layout.activity_video, then
    // casts it to this class.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
