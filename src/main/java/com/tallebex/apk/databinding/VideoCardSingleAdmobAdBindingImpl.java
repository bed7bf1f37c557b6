/*
 * Maps the inflated single-column native ad card into typed fields and tracks one dirty bit,
 * though binding applies nothing. The public constructor puts the five views found by id into
 * slots 1 to 5 and the tagged root into slot 0. The private constructor casts them in the base
 * class's parameter order, clears the root's tag and marks the binding dirty; executeBindings then
 * only clears the flag.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

/**
 * Binding for the single-column native ad card; no variables, views mapped by id only.
 */
public class VideoCardSingleAdmobAdBindingImpl extends VideoCardSingleAdmobAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root ad view, which is found by its tag, so the ids start at 1.
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.media_view, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.ad_choice, 5);
    }


    public VideoCardSingleAdmobAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoCardSingleAdmobAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ad view in slot 0 becomes unifiedNativeAdview; the casts follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.formats.AdChoicesView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.google.android.gms.ads.formats.MediaView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[0]
            );
        this.unifiedNativeAdview.setTag(null);
        setRootTag(root);
        // Leaves 0x1 set, so hasPendingBindings reports true until the first executeBindings runs.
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
            // Clearing the flag is the whole bind, since there are no variables or expressions to
            // apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
