/*
 * Data binding for the about screen. It maps nine views once. Then, whenever the aboutVM variable
 * is set or everything is invalidated, a rebind copies the view model's five click listeners onto
 * the five link text views. Flag changes are made under the object's lock, and each pass takes a
 * snapshot of the flags and clears them before touching any view.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.AboutViewModel;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means aboutVM changed. Bit 2 means a full invalidate. The value 3 tests for either.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 1 to 5 are the link views, found by their tags; slots 6 to 8 have ids only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.copyright, 8);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root layout at 0, plus the eight views the static block describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 means no observable fields are watched, which is why onFieldChange
        // only returns false.
        super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);
        // These tags are only needed for the lookup in mapBindings, so they are cleared
        // afterwards.
        this.website.setTag(null);
        this.terms.setTag(null);
        this.privacy.setTag(null);
        this.support.setTag(null);
        this.facebook.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped; bit 2 already makes the
            // pass rebind everything.
            this.mDirtyFlags = 2L;
        }

        // Schedules executeBindings instead of running it at once.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.aboutVM == variableId) {
            // A value of any other type throws ClassCastException here.
            this.setAboutVM((AboutViewModel) variable);
        } else {
            // Any other variable id is reported as not handled.
            variableSet = false;
        }

        return variableSet;
    }

    public void setAboutVM(@Nullable AboutViewModel AboutVM) {
        this.mAboutVM = AboutVM;
        synchronized (this) {
            // OR keeps a pending full invalidate in place.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.aboutVM);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared inside the lock and the views are updated outside it, so a
            // change during the pass sets new flags and leads to another pass.
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener aboutVMWebsiteListener = null;
        View.OnClickListener aboutVMTermsListener = null;
        View.OnClickListener aboutVMPrivacyListener = null;
        View.OnClickListener aboutVMSupportListener = null;
        View.OnClickListener aboutVMFacebookListener = null;
        AboutViewModel aboutVM = this.mAboutVM;
        // Example: after only setAboutVM the flags are 1, and 1 & 3 is non-zero, so all five
        // listeners are rebound.
        if ((dirtyFlags & 3L) != 0L) {
            if (aboutVM != null) {
                aboutVMWebsiteListener = aboutVM.websiteListener;
                aboutVMTermsListener = aboutVM.termsListener;
                aboutVMPrivacyListener = aboutVM.privacyListener;
                aboutVMSupportListener = aboutVM.supportListener;
                aboutVMFacebookListener = aboutVM.facebookListener;
            }
            // With a null view model all five listeners are null, which clears any listeners set
            // before.
            this.website.setOnClickListener(aboutVMWebsiteListener);
            this.terms.setOnClickListener(aboutVMTermsListener);
            this.privacy.setOnClickListener(aboutVMPrivacyListener);
            this.support.setOnClickListener(aboutVMSupportListener);
            this.facebook.setOnClickListener(aboutVMFacebookListener);
        }
    }

}
