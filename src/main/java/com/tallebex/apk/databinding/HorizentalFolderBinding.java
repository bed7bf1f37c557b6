/*
 * Wraps the horizental_folder layout and exposes its single RecyclerView as rvHorizentalFolder.
 * Instances come from the static inflate overloads, which create the view tree from that layout,
 * or from bind, which attaches to a view already inflated from it. The overloads without a
 * component argument forward DataBindingUtil's default component. No variables are bound, so the
 * adapter and layout manager must be set on the field by the caller.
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

public abstract class HorizentalFolderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHorizentalFolder;

  protected HorizentalFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvHorizentalFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHorizentalFolder = rvHorizentalFolder;
  }

  @NonNull
  public static HorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<HorizentalFolderBinding>inflateInternal(inflater, R.layout.horizental_folder, root, attachToRoot, component);
  }

  @NonNull
  public static HorizentalFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HorizentalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<HorizentalFolderBinding>inflateInternal(inflater, R.layout.horizental_folder, null, false, component);
  }

  public static HorizentalFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorizentalFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on horizental_folder being registered with this binding class; a view from
    // another layout does not belong here.
    return (HorizentalFolderBinding)bind(component, view, R.layout.horizental_folder);
  }
}
