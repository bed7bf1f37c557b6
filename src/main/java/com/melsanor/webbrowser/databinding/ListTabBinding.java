/*
 * Binds the list_tab layout and holds non-null references to its card, screenshot image, icon,
 * title, close button and a frame for a web view. The inflate overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those call inflateInternal
 * with R.layout.list_tab, and bind casts the result of binding an existing view. The class is
 * abstract, so instances come from the concrete subclass that data binding supplies.
 */
package com.melsanor.webbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.webbrowser.R;

public abstract class ListTabBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatImageView shotImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then keeps each view reference. It is protected, so only subclasses call it.
   */
  protected ListTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout constraintLayout, FrameLayout flWebView,
      AppCompatImageButton ibClose, AppCompatImageView ivIcon, RelativeLayout rlTop,
      AppCompatImageView shotImage, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.flWebView = flWebView;
    this.ibClose = ibClose;
    this.ivIcon = ivIcon;
    this.rlTop = rlTop;
    this.shotImage = shotImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListTabBinding>inflateInternal(inflater, R.layout.list_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a parent.
    return ViewDataBinding.<ListTabBinding>inflateInternal(inflater, R.layout.list_tab, null, false, component);
  }

  public static ListTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding; it only works when
    // the view was inflated from list_tab.
    return (ListTabBinding)bind(component, view, R.layout.list_tab);
  }
}
