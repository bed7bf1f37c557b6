/*
 * Finds the five bound views in the inflated tree, tracks what needs refreshing in a bit mask, and
 * pushes changes to the views on the next rebind. Construction maps the views, clears their tags
 * and calls invalidateAll, which marks a full rebind and schedules one. When the included content
 * binding reports a change, a flag is set. executeBindings then takes and clears the flags under
 * the lock, applies the edit button background only on a full rebind, and always runs the included
 * binding.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.melsanor.opensource.utils.BindingUtil;
import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.SiteViewModel;

@SuppressWarnings("unused")
public class ActivitySiteBindingImpl extends ActivitySiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root coordinator, 1 the edit button, 2 the content_site
        // include attached under slot 0, 3 the toolbar and 4 the ad banner. The casts in the
        // private constructor must match these indexes.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"content_site"},
            new int[] {2},
            new int[] { R.layout.content_site});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site_toolbar, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    public ActivitySiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included binding, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (AdView) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (AppCompatImageButton) bindings[1]
            , (ContentSiteBinding) bindings[2]
            , (Toolbar) bindings[3]
            );
        // The tags used to locate these views during mapping are cleared, so the views carry no
        // binding tag afterwards.
        this.coordinatorLayout.setTag(null);
        this.editModeSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them in, because a full rebind
                // already covers every other flag.
                mDirtyFlags = 0x4L;
        }
        includeContentSite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContentSite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only siteVM is accepted; any other id returns false so the caller can report an
        // unknown variable.
        if (BR.siteVM == variableId) {
            setSiteVM((SiteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSiteVM(@Nullable SiteViewModel SiteVM) {
        // Only stores the model; no flag is set and no rebind is requested, so a new model changes
        // nothing on screen by itself.
        this.mSiteVM = SiteVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeContentSite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContentSite((ContentSiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContentSite(ContentSiteBinding IncludeContentSite, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // For example, if the include reports BR._all, the flags become 0x1; in
                        // executeBindings, 0x1 & 0x4 is zero, so the background is left alone and
                        // only the included binding runs.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings({"unchecked","deprecation"})
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtil.setBackground(this.editModeSwitch, getDrawableFromResource(editModeSwitch, R.drawable.ic_edit_black_24dp));
        }
        executeBindingsOn(includeContentSite);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContentSite
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
