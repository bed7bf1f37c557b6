/*
 * Holds the views of a header row, a title text, a label and a switch button, as fields once the
 * row is inflated. The public constructor has mapBindings fill a four-slot array from the view
 * tree, and the private one casts the slots into place. The framework then drives invalidateAll
 * and executeBindings through mDirtyFlags, and each access to it locks this object. No variable is
 * bound, so a pass only clears the flags.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.R;

/**
 * Generated binding for item_video_header2; VideoAdapter sets the title and the auto-play switch itself.
 */
public class ItemVideoHeader2BindingImpl extends ItemVideoHeader2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot mapBindings fills for that id. Slot 0 is always the root, so the
        // size 4 passed below is the root plus these three.
        sViewsWithIds.put(R.id.list_group_title, 1);
        sViewsWithIds.put(R.id.tv_auto_play, 2);
        sViewsWithIds.put(R.id.sb, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemVideoHeader2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVideoHeader2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields to watch. The views go in the superclass's
        // parameter order, which is why the slots run 1, 3, 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones; this call narrows it to 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag: 0x1L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
