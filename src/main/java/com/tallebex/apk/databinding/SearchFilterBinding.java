/*
 * Exposes the spinners of the search_filter layout as final fields and creates the binding by
 * inflating that layout or by binding an existing view. SearchFilterBindingImpl in this package is
 * a concrete subclass: it gathers the layout's views into an array and passes the eight spinners
 * to this constructor. The static factories route through ViewDataBinding with
 * R.layout.search_filter and default the component to DataBindingUtil.getDefaultComponent().
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class SearchFilterBinding extends ViewDataBinding {
  @NonNull
  public final Spinner caption;

  @NonNull
  public final Spinner dimension;

  @NonNull
  public final Spinner duration;

  @NonNull
  public final Spinner event;

  @NonNull
  public final Spinner quality;

  @NonNull
  public final Spinner sortby;

  @NonNull
  public final Spinner type;

  @NonNull
  public final Spinner uploadTime;

  /**
   * All eight parameters share the Spinner type, so only their order ties each view to its field.
   * SearchFilterBindingImpl depends on this exact order when it picks array slots.
   */
  protected SearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner caption, Spinner dimension, Spinner duration, Spinner event, Spinner quality,
      Spinner sortby, Spinner type, Spinner uploadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.dimension = dimension;
    this.duration = duration;
    this.event = event;
    this.quality = quality;
    this.sortby = sortby;
    this.type = type;
    this.uploadTime = uploadTime;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFilterBinding>inflateInternal(inflater, R.layout.search_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchFilterBinding>inflateInternal(inflater, R.layout.search_filter, null, false, component);
  }

  public static SearchFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views from search_filter, because that layout id chooses the binding that
    // is built.
    return (SearchFilterBinding)bind(component, view, R.layout.search_filter);
  }
}
