/*
 * Gives typed access to the single recycler view in the download_fragment layout. The static
 * inflate and bind methods are the ways to get an instance. The overloads without a component
 * resolve DataBindingUtil's default component and pass it to the deprecated Object-typed
 * overloads. Those overloads call ViewDataBinding with this layout's resource id.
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

import com.tallebex.apk.R;

public abstract class DownloadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoList;

  /**
   * Stores the list view after the base class is set up with its local field count.
   */
  protected DownloadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoList = videoList;
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When it is not null and attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DownloadFragmentBinding>inflateInternal(inflater, R.layout.download_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<DownloadFragmentBinding>inflateInternal(inflater, R.layout.download_fragment, null, false, component);
  }

  public static DownloadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DownloadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a download_fragment layout.
    return (DownloadFragmentBinding)bind(component, view, R.layout.download_fragment);
  }
}
