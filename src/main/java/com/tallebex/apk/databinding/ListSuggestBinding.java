/*
 * Holds the text view, two image buttons and the LinearLayoutCompat container of list_suggest. The
 * binding is built from a LayoutInflater or from an already inflated view. Every factory ends in
 * ViewDataBinding with R.layout.list_suggest, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The class declares no bindable variable, so the views are
 * reached only through these final fields.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ListSuggestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ImageButton icon1;

  @NonNull
  public final ImageButton icon2;

  @NonNull
  public final LinearLayoutCompat item;

  /**
   * Keep the parameter order content, icon1, icon2, item. icon1 and icon2 share the ImageButton
   * type, so swapping them still compiles but swaps the two buttons.
   */
  protected ListSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView content, ImageButton icon1, ImageButton icon2,
      LinearLayoutCompat item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.item = item;
  }

  @NonNull
  public static ListSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; LayoutInflater requires root to be non-null when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSuggestBinding>inflateInternal(inflater, R.layout.list_suggest, root, attachToRoot, component);
  }

  @NonNull
  public static ListSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListSuggestBinding>inflateInternal(inflater, R.layout.list_suggest, null, false, component);
  }

  public static ListSuggestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSuggestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListSuggestBinding)bind(component, view, R.layout.list_suggest);
  }
}
