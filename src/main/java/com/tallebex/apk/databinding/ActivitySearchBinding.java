/*
 * Declares the search screen's seven views as final fields and a SearchViewModel slot that the
 * subclass fills through setSearchVM. The constructor copies the views it receives and does
 * nothing else. Static factories either inflate R.layout.activity_search or bind a view already
 * inflated from it. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.SearchViewModel;

/**
 * Binding for activity_search with one bindable variable, searchVM; the Impl binds the search
 * button and the two-way search text.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final AppCompatEditText searchContent;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView videoList;

  /**
   * The field stays null until the subclass's setSearchVM stores a model, and getSearchVM returns
   * it unchanged.
   */
  @Bindable
  protected SearchViewModel mSearchVM;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ConstraintLayout container, AppCompatButton searchButton,
      AppCompatEditText searchContent, LinearLayoutCompat searchLayout, Toolbar toolbar,
      RecyclerView videoList) {
    // The local-field count is handed to ViewDataBinding, which tracks that many observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.container = container;
    this.searchButton = searchButton;
    this.searchContent = searchContent;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.videoList = videoList;
  }

  public abstract void setSearchVM(@Nullable SearchViewModel searchVM);

  @Nullable
  public SearchViewModel getSearchVM() {
    return mSearchVM;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component means adapters installed with
    // DataBindingUtil.setDefaultComponent also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null but attachToRoot is false, root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, that binding is returned; otherwise a new one is
    // created for R.layout.activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
