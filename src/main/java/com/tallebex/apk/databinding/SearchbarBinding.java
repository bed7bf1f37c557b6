/*
 * Holds typed references to the views of the searchbar layout: three ImageButtons named back,
 * clear and voice, and a BackKeyEditText named searchEdittext. Callers get an instance from
 * inflate, which builds a new view tree from R.layout.searchbar, or from bind, which wraps a tree
 * already inflated from that layout. Each overload that takes no component looks up
 * DataBindingUtil's default component, which may be null, and then hands off to ViewDataBinding.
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
import com.tallebex.apk.view.widget.BackKeyEditText;

public abstract class SearchbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final BackKeyEditText searchEdittext;

  @NonNull
  public final ImageButton voiceButton;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The four views are stored in final
   * fields, so a binding always refers to the single tree it was created for.
   */
  protected SearchbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton clearButton, BackKeyEditText searchEdittext,
      ImageButton voiceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchEdittext = searchEdittext;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchbarBinding>inflateInternal(inflater, R.layout.searchbar, root, attachToRoot, component);
  }

  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached and no parent
    // applies the root's XML layout parameters; use the ViewGroup overload when those parameters
    // matter.
    return ViewDataBinding.<SearchbarBinding>inflateInternal(inflater, R.layout.searchbar, null, false, component);
  }

  public static SearchbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchbarBinding)bind(component, view, R.layout.searchbar);
  }
}
