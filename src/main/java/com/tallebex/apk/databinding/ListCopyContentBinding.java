/*
 * Wraps the list_copy_content layout and exposes its two image buttons, backButton and
 * voiceButton. The static inflate overloads build the tree from the layout, and bind attaches to a
 * view already inflated from it. The overloads without a component argument hand DataBindingUtil's
 * default component to the ones that take it. No variables are bound, so click listeners and state
 * for both buttons are attached by the caller through these fields.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class ListCopyContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton voiceButton;

  /**
   * Keeps the two buttons found by the subclass; the base constructor stores the component, root
   * and observed field count.
   */
  protected ListCopyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton voiceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static ListCopyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListCopyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; root may be null.
    return ViewDataBinding.<ListCopyContentBinding>inflateInternal(inflater, R.layout.list_copy_content, root, attachToRoot, component);
  }

  @NonNull
  public static ListCopyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListCopyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent returns a detached root with no parent layout params.
    return ViewDataBinding.<ListCopyContentBinding>inflateInternal(inflater, R.layout.list_copy_content, null, false, component);
  }

  public static ListCopyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListCopyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on list_copy_content being registered with this binding class.
    return (ListCopyContentBinding)bind(component, view, R.layout.list_copy_content);
  }
}
