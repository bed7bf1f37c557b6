/*
 * Binds the watch-later layout: it finds six views with mapBindings, stores the root and gives the
 * edit switch its drawable. The steps run in a fixed order. First the base constructor stores the
 * views, then the root is tagged, then invalidateAll marks bit 0x2 and requests a rebind.
 * executeBindings reads and clears the flags under the lock and draws only when 0x2 is set.
 * setWatchLaterVM stores its model without setting any flag, so changing the model starts no pass.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.utils.BindingUtil;
import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.WatchLaterViewModel;

/**
 * Maps six views: index 0 root, 1 edit switch, 2 toolbar, 3 container, 4 list, 5 edit-mode bar.
 */
public class ActivityWatchlaterBindingImpl extends ActivityWatchlaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root (slot 0) and the edit switch (slot 1) have no entry here; mapBindings finds
        // them by their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.video_list_toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.video_list, 4);
        sViewsWithIds.put(R.id.navigation, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag: 0x1L watchLaterVM, 0x2L invalidate all
    private long mDirtyFlags = -1L;

    public ActivityWatchlaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWatchlaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are picked from the slots in the base constructor's parameter order: slot
        // 3, then 1, 5, 4 and 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.editModeSwitch.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root with this binding, so binding the same view again returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag word is replaced rather than combined, and only bit 0x2 is ever tested.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.watchLaterVM is handled; other ids return false. A non-null value of the wrong
        // type fails the cast.
        if (BR.watchLaterVM == variableId) {
            setWatchLaterVM((WatchLaterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWatchLaterVM(@Nullable WatchLaterViewModel WatchLaterVM) {
        // No expression in this layout reads the view model, so it is only stored.
        this.mWatchLaterVM = WatchLaterVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are zeroed inside the lock, so an invalidation arriving during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction sees 0x2, and 0x2 & 0x2 = 0x2 applies the
        // drawable; a pass with flags 0 leaves the background as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingUtil.setBackground(this.editModeSwitch, getDrawableFromResource(this.editModeSwitch, R.drawable.ic_edit_black_24dp));
        }
    }
}
