/*
 * Exposes the two titles and two NoScrollGridView views of the content_site layout, plus a
 * bindable SiteViewModel slot. Callers set the view model through setSiteViewModel, which
 * subclasses must implement. getSiteViewModel reads back the mSiteViewModel field. Static
 * factories inflate the layout or attach to an existing view. Overloads without a component
 * argument supply DataBindingUtil's default component and defer to the deprecated forms, which
 * pass R.layout.content_site.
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
import com.tallebex.apk.view.NoScrollGridView;
import com.tallebex.apk.viewmodel.SiteViewModel;

public abstract class ContentSiteBinding extends ViewDataBinding {
    @Bindable
    protected SiteViewModel mSiteViewModel;
    @NonNull
    public final NoScrollGridView siteMoreGrid;
    @NonNull
    public final TextView siteMoreTitle;
    @NonNull
    public final NoScrollGridView sitePopularGrid;
    @NonNull
    public final TextView sitePopularTitle;

    protected ContentSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        NoScrollGridView siteMoreGrid, TextView siteMoreTitle,
        NoScrollGridView sitePopularGrid, TextView sitePopularTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.siteMoreGrid = siteMoreGrid;
        this.siteMoreTitle = siteMoreTitle;
        this.sitePopularGrid = sitePopularGrid;
        this.sitePopularTitle = sitePopularTitle;
    }

    /**
     * Left abstract so the concrete binding decides how a new view model is stored and which views
     * are refreshed.
     */
    public abstract void setSiteViewModel(@Nullable SiteViewModel siteViewModel);

    @Nullable
    public SiteViewModel getSiteViewModel() {
        // Returns whatever was last stored, or null before any view model is set.
        return mSiteViewModel;
    }

    @NonNull
    public static ContentSiteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentSiteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only borrows root for layout
        // parameters.
        return ViewDataBinding.<ContentSiteBinding>inflateInternal(inflater, R.layout.content_site, root, attachToRoot, component);
    }

    @NonNull
    public static ContentSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentSiteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ContentSiteBinding>inflateInternal(inflater, R.layout.content_site, null, false, component);
    }

    public static ContentSiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentSiteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is tied to content_site through the layout id passed with the view.
        return (ContentSiteBinding)bind(component, view, R.layout.content_site);
    }
}
