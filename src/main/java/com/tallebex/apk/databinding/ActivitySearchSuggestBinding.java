/*
 * Gives typed access to the search-suggest screen's result list and search bar. The binding is
 * built either by inflating the activity_search_suggest layout or by attaching to a view already
 * inflated from it. The shorter inflate and bind overloads fill in the default binding component
 * and delegate to the overloads that take one, which call into ViewDataBinding.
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
import com.tallebex.apk.view.widget.Searchbar;

@SuppressWarnings("unused")
public abstract class ActivitySearchSuggestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchResults;

  @NonNull
  public final Searchbar searchbar;

  /**
   * Both view fields are final and set only here, so they keep pointing at the same views for the
   * binding's whole life; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivitySearchSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView searchResults, Searchbar searchbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResults = searchResults;
    this.searchbar = searchbar;
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchSuggestBinding>inflateInternal(inflater, R.layout.activity_search_suggest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree detached, so the caller must
    // add the root view to a parent itself.
    return ViewDataBinding.<ActivitySearchSuggestBinding>inflateInternal(inflater, R.layout.activity_search_suggest, null, false, component);
  }

  public static ActivitySearchSuggestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchSuggestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // back to this type.
    return (ActivitySearchSuggestBinding)bind(component, view, R.layout.activity_search_suggest);
  }
}
