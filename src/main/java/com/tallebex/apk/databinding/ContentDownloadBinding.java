/*
 * Gives access to the four views of the content_download layout: an AdView, a
 * BottomNavigationView, a TabLayout and a ViewPager. Static factories either inflate that layout
 * or attach to an existing view from it. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated forms, which pass
 * R.layout.content_download to ViewDataBinding. The constructor just stores the four views it is
 * handed.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tallebex.apk.R;

public abstract class ContentDownloadBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;
    @NonNull
    public final BottomNavigationView navigation;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected ContentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView adView, BottomNavigationView navigation, TabLayout tabLayout,
        ViewPager viewPager) {
        // The local field count is passed to the base class unchanged; this class adds no
        // observable fields of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.navigation = navigation;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ContentDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers needing no custom component should use
        // this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentDownloadBinding>inflateInternal(inflater, R.layout.content_download, root, attachToRoot, component);
    }

    @NonNull
    public static ContentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentDownloadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated view unattached to any
        // parent.
        return ViewDataBinding.<ContentDownloadBinding>inflateInternal(inflater, R.layout.content_download, null, false, component);
    }

    public static ContentDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is tied to content_download through the layout id passed alongside the view.
        return (ContentDownloadBinding)bind(component, view, R.layout.content_download);
    }
}
