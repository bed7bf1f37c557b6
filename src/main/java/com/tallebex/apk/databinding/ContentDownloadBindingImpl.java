/*
 * Wires the content_download layout: a LinearLayoutCompat root holding a tab strip, a pager, a
 * bottom navigation view and an ad view. The constructor finds the four views by id, passes them
 * to the parent and schedules one binding pass through invalidateAll. That pass only clears the
 * dirty bit, because the layout binds no variables. After it runs, hasPendingBindings stays false
 * until invalidateAll is called again.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.R;

/**
 * Binding for content_download: the tab strip, the pager, the edit-mode bar and the banner, all
 * looked up by id.
 */
public class ContentDownloadBindingImpl extends ContentDownloadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.navigation, 3);
        // Ids map to array slots: tab_layout 1, view_pager 2, navigation 3, adView 4; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.adView, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ContentDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example
        // bindings[4], the ad view, comes first and bindings[1], the tab strip, comes third.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Drops the root's plain tag once mapping has read it; setRootTag then records this
        // binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the single invalidate-all flag before asking
                // for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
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
