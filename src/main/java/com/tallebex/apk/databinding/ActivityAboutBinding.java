/*
 * Gives typed access to the eight TextViews of the activity_about layout and holds its
 * AboutViewModel variable. Callers get an instance through inflate or bind, which all resolve to
 * R.layout.activity_about and return the concrete subclass that implements setAboutVM.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.AboutViewModel;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView website;

  /**
   * Filled through a subclass's setAboutVM and returned as-is by getAboutVM. It is null until a
   * model is set.
   */
  @Bindable
  protected AboutViewModel mAboutVM;

  /**
   * _localFieldCount is passed up so the base class can size its table of observed fields. The
   * views are stored exactly as passed, in parameter order.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyright, TextView description, TextView facebook, TextView privacy,
      TextView support, TextView terms, TextView textView, TextView website) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyright = copyright;
    this.description = description;
    this.facebook = facebook;
    this.privacy = privacy;
    this.support = support;
    this.terms = terms;
    this.textView = textView;
    this.website = website;
  }

  public abstract void setAboutVM(@Nullable AboutViewModel aboutVM);

  @Nullable
  public AboutViewModel getAboutVM() {
    return mAboutVM;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. With attachToRoot false, root only supplies
    // layout parameters, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_about, because the base bind looks up the binding
    // class by this layout id.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
