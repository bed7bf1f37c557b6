/*
 * Data-binding class for the list_title layout, holding the plain View line and the TextView
 * listGroupTitle.
 */
package com.melsanor.opensource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.R;

public abstract class ListTitleBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TextView listGroupTitle;

  /**
   * Both view fields are final and assigned once here from views the subclass has already located.
   */
  protected ListTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View line,
      TextView listGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.listGroupTitle = listGroupTitle;
  }

  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the three-argument overload: inflates R.layout.list_title under root, adding the
   * view to root only when attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTitleBinding>inflateInternal(inflater, R.layout.list_title, root, attachToRoot, component);
  }

  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the one-argument overload; inflates with a null parent and attachToRoot false, so
   * the view starts detached.
   */
  @Deprecated
  @NonNull
  public static ListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListTitleBinding>inflateInternal(inflater, R.layout.list_title, null, false, component);
  }

  public static ListTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding over an existing view by layout id and casts it, as the non-deprecated bind
   * does with the default component.
   */
  @Deprecated
  public static ListTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListTitleBinding)bind(component, view, R.layout.list_title);
  }
}
