/*
 * Turns the inflated video card view tree into typed view fields and keeps a single dirty bit that
 * drives binding. The public constructor collects views into an array by binding tag and by id,
 * and the private one casts each slot to its field, clears the tags and marks the binding dirty.
 * Later, requestRebind runs executeBindings, which clears the flag under the lock and applies the
 * backgrounds only when bit 0x1 was set.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

/**
 * Binding for the grid video card layout; it has no variables, so its only work is setting three
 * fixed backgrounds once after creation or invalidateAll.
 */
public class VideoCardBindingImpl extends VideoCardBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 8; these views are found by id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 4);
        sViewsWithIds.put(R.id.video_image, 5);
        sViewsWithIds.put(R.id.video_title, 6);
        sViewsWithIds.put(R.id.video_author, 7);
        sViewsWithIds.put(R.id.video_views, 8);
    }


    public VideoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 3 are the tagged views (item, duration, download, action), 4 to 8 the
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: image_layout in
        // slot 4 comes first, then item in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find slots 0 to 3.
        this.item.setTag(null);
        this.videoAction.setTag(null);
        this.videoDownload.setTag(null);
        this.videoDuration.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Sets bit 0x1 so the first pending rebind applies the three backgrounds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value from the field initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value, as there is nothing to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so an invalidateAll that lands later sets the bit
            // again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll dirtyFlags is 0x1, and 0x1 & 0x1 is nonzero, so the
        // backgrounds are set; a second pass sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each drawable is resolved through the target view's own context.
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoAction, getDrawableFromResource(this.videoAction, R.drawable.ic_more_vert_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoDownload, getDrawableFromResource(this.videoDownload, R.drawable.ic_move_to_inbox_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.videoDuration, getDrawableFromResource(this.videoDuration, R.drawable.shape_circle_gray));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
