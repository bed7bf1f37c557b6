/*
 * Gives the welcome screen typed access to its root layout, progress bar and notice text, plus a
 * slot for a WelcomeViewModel. The static inflate and bind methods all end in the data binding
 * library, which builds the concrete binding for R.layout.activity_welcome. A subclass must supply
 * setWelcomeVM, and getWelcomeVM reads back the protected field that setter writes, so the field
 * is null until a view model is set.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.WelcomeViewModel;

/**
 * Binding for activity_welcome: the splash progress bar and the notice text inside the root
 * constraint layout.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ProgressBar welcomeProgress;

  /**
   * Bindable, so it can also be set by its BR id; the subclass setter writes it and getWelcomeVM
   * returns it.
   */
  @Bindable
  protected WelcomeViewModel mWelcomeVM;

  /**
   * Receives views already found in the inflated tree; storing them in final fields fixes them for
   * the binding's lifetime.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView tvNotice, ProgressBar welcomeProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.tvNotice = tvNotice;
    this.welcomeProgress = welcomeProgress;
  }

  public abstract void setWelcomeVM(@Nullable WelcomeViewModel welcomeVM);

  @Nullable
  public WelcomeViewModel getWelcomeVM() {
    return mWelcomeVM;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil, then defers to the four-argument
    // form below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree detached from any parent.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on that view having come from
    // activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
