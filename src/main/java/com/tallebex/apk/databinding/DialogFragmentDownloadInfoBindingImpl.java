/*
 * Builds the concrete binding for the download-info dialog. It walks the inflated tree into a
 * six-slot array: slot 0 is the root, 1 the tagged network-type view, 2 the included header, and 3
 * to 5 the views found by id. The slots are cast into the parent's fields, and then a full
 * invalidation is scheduled. mDirtyFlags uses bit 0x1 for a change reported by the header and bit
 * 0x2 for a full invalidation. executeBindings applies the gray circle background to netType only
 * when 0x2 is set, and it always runs the header's pending bindings after that.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanor.opensource.utils.BindingUtil;
import com.tallebex.apk.BR;
import com.tallebex.apk.R;

public class DialogFragmentDownloadInfoBindingImpl extends DialogFragmentDownloadInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size of 6 matches the slot count passed to mapBindings. setIncludes at index 0
        // records that the root in slot 0 contains table_list_header, whose binding goes in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"table_list_header"},
            new int[] {2},
            new int[] {R.layout.table_list_header});
        // Maps view ids to slots for views reached by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.download_button, 5);
    }

    public DialogFragmentDownloadInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array, and the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFragmentDownloadInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange treats as the included
        // header.
        super(bindingComponent, root, 1
            , (BottomNavigationView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TableListHeaderBinding) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the root and netType.
        this.downloadLayout.setTag(null);
        this.netType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. The header is invalidated on its own
                // on the next line.
                mDirtyFlags = 0x2L;
        }
        tableListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has dirty bits or the header has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tableListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so both bindings follow one lifecycle.
        tableListHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding registered through the local field count of
                // 1.
                return onChangeTableListHeader((TableListHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTableListHeader(TableListHeaderBinding TableListHeader, int fieldId) {
        // Only a BR._all notification sets 0x1 and reports a change. Any other field id returns
        // false.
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
        // Copying and clearing the flags inside the lock means any change arriving during this
        // pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, so the background is set. A header-only change
        // leaves 0x1, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtil.setBackground(this.netType, getDrawableFromResource(netType, R.drawable.shape_circle_gray));
        }
        // Runs on every pass, whatever this binding's own flags hold.
        executeBindingsOn(tableListHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
