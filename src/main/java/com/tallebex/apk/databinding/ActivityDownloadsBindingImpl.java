/*
 * Binds the downloads screen's layout. That layout has a coordinator root, an edit-mode image
 * button, a toolbar and an included content_download layout whose binding is nested inside this
 * one. The constructor maps the view tree into four slots, hands them to the superclass, then
 * calls invalidateAll to mark everything dirty and queue a rebind. executeBindings takes the dirty
 * flags under the object lock and sets the edit button's background only on a full invalidation.
 * It then always runs the nested binding's pending work. Whole-object changes reported by the
 * nested binding arrive through onFieldChange and set their own bit.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

public class ActivityDownloadsBindingImpl extends ActivityDownloadsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all; slot 0, the root, includes content_download, whose binding goes into
        // slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_download"},
            new int[] {2},
            new int[] {R.layout.content_download});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is located by its view id and placed in slot 3, after the edit button in
        // slot 1.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag: 0x1L includeContentDownload changed, 0x4L invalidate all
    private long mDirtyFlags = -1L;

    public ActivityDownloadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array from root using both static tables before the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observed fields; field 0 is the included binding that
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.tallebex.apk.databinding.ContentDownloadBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags mapBindings used to find these views.
        this.editModeSwitch.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1; the full-invalidate bit already
                // covers that work.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, because executeBindings only runs whatever
        // work the nested binding already has pending.
        includeContentDownload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either this binding's flags or the nested binding's pending work alone is enough to
        // return true.
        if (includeContentDownload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only downloadVM is accepted; any other id returns false so callers can tell it was
        // ignored.
        if (BR.downloadVM == variableId) {
            setDownloadVM((com.tallebex.apk.viewmodel.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadVM(@Nullable com.tallebex.apk.viewmodel.DownloadViewModel DownloadVM) {
        // Only stores the view model; it sets no dirty bit and requests no rebind.
        this.mDownloadVM = DownloadVM;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's binding uses the same lifecycle owner as this one.
        includeContentDownload.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContentDownload((com.tallebex.apk.databinding.ContentDownloadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContentDownload(com.tallebex.apk.databinding.ContentDownloadBinding IncludeContentDownload, int fieldId) {
        // Only a whole-object change marks the include dirty; a single-property change returns
        // false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change that arrives during binding sets
            // a fresh bit and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, so the background is set; a later
        // include-only change leaves 0x1 and skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            com.melsanor.opensource.utils.BindingUtil.setBackground(this.editModeSwitch, getDrawableFromResource(this.editModeSwitch, R.drawable.ic_edit_black_24dp));
        }
        // Runs on every pass, whatever the flags, after this binding's own views.
        executeBindingsOn(includeContentDownload);
    }
}
