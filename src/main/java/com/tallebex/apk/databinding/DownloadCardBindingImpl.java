/*
 * Builds the concrete card binding. It maps the inflated tree into thirteen slots: slot 0 is the
 * root item, slot 1 is the tagged duration view, and slots 2 to 12 are views found by id. Those
 * slots fill the parent's fields. There are no included layouts and no observed fields, so
 * mDirtyFlags changes only through invalidateAll, which sets 0x2. executeBindings uses that bit to
 * give videoDuration its gray circle background. Setting a DownloadMission stores it without
 * changing any view.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.utils.BindingUtil;
import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.model.DownloadMission;

public class DownloadCardBindingImpl extends DownloadCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the card layout includes no other bound layouts.
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox_operate_data, 2);
        sViewsWithIds.put(R.id.image_layout, 3);
        sViewsWithIds.put(R.id.video_image, 4);
        sViewsWithIds.put(R.id.video_title, 5);
        sViewsWithIds.put(R.id.video_author, 6);
        sViewsWithIds.put(R.id.download_size, 7);
        sViewsWithIds.put(R.id.video_format, 8);
        sViewsWithIds.put(R.id.video_quality, 9);
        sViewsWithIds.put(R.id.action, 10);
        sViewsWithIds.put(R.id.download_tip, 11);
        sViewsWithIds.put(R.id.download_progress, 12);
    }

    public DownloadCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering the root, the tagged duration view and the eleven id
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DownloadCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which has no fields to handle.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[10]
            , (AppCompatCheckBox) bindings[2]
            , (ProgressBar) bindings[12]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[11]
            , (RelativeLayout) bindings[3]
            , (LinearLayoutCompat) bindings[0]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.item.setTag(null);
        this.videoDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit that executeBindings tests. requestRebind then
                // schedules the pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it contains no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.downloadMission is the only variable id this binding accepts.
        boolean variableSet = true;
        // Any other id is refused and false is returned.
        if (BR.downloadMission == variableId) {
            setDownloadMission((DownloadMission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadMission(@Nullable DownloadMission DownloadMission) {
        // Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.mDownloadMission = DownloadMission;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so later invalidations set new bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bit is set only by invalidateAll, which runs once in the constructor, so the
        // background is applied on the first pass after construction.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtil.setBackground(this.videoDuration, getDrawableFromResource(videoDuration, R.drawable.shape_circle_gray));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
