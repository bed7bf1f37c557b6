/*
 * Binds the content_site layout: inside a NestedScrollView root it finds two NoScrollGridView
 * grids and their two title texts by id and passes them to the parent. A SiteViewModel can be
 * supplied with setSiteViewModel or through setVariable with BR.siteViewModel. Binding passes are
 * scheduled by invalidateAll and only reset the dirty flag, since no expression reads a variable.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

/**
 * Generated binding for content_site; its siteViewModel variable is stored only; no view reads it.
 */
public class ContentSiteBindingImpl extends ContentSiteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.site_more_grid, 1);
        sViewsWithIds.put(R.id.site_more_title, 2);
        sViewsWithIds.put(R.id.site_popular_grid, 3);
        // Slots: site_more_grid 1, site_more_title 2, site_popular_grid 3, site_popular_title 4;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.site_popular_title, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ContentSiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentSiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each grid comes before its title, matching the parent constructor: more grid, more
        // title, popular grid, popular title.
        super(bindingComponent, root, 0
            , (com.tallebex.apk.view.NoScrollGridView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.tallebex.apk.view.NoScrollGridView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one defined flag, replacing whatever was pending, and requests a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the pass requested by invalidateAll has reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An object of another type passed under BR.siteViewModel fails the cast with
        // ClassCastException; any other id returns false.
        if (BR.siteViewModel == variableId) {
            setSiteViewModel((com.tallebex.apk.viewmodel.SiteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSiteViewModel(@Nullable com.tallebex.apk.viewmodel.SiteViewModel SiteViewModel) {
        // Assigns the field only; mDirtyFlags and the scheduled passes are untouched.
        this.mSiteViewModel = SiteViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the bits in one locked step so a bit set concurrently is not
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
