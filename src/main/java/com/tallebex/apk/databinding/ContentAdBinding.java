/*
 * Holds the AdView of the content_ad layout and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin, and that twin does the work
 * through ViewDataBinding with R.layout.content_ad. The constructor only stores the view it is
 * given.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.tallebex.apk.R;

public abstract class ContentAdBinding extends ViewDataBinding {
    @NonNull
    public final AdView adView;

    protected ContentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }

    @NonNull
    public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentAdBinding>inflateInternal(inflater, R.layout.content_ad, root, attachToRoot, component);
    }

    @NonNull
    public static ContentAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached.
        return ViewDataBinding.<ContentAdBinding>inflateInternal(inflater, R.layout.content_ad, null, false, component);
    }

    public static ContentAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed is content_ad.
        return (ContentAdBinding)bind(component, view, R.layout.content_ad);
    }
}
