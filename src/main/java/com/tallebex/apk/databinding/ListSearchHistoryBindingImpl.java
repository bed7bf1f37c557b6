/*
 * Binds a Suggest to a layout's text view. setSuggest, or setVariable with BR.suggest, stores it
 * and marks bit 0x1. The framework then calls executeBindings, which copies and clears mDirtyFlags
 * under a lock on this object and writes the suggest's content into tvContent. Bit 0x2 stands for
 * a full refresh and is the only bit set right after construction, so the first pass also writes
 * the text. The icon view is mapped by id and never written here.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

/**
 * Generated binding for list_search_history: the row's text is the suggest's content.
 */
public class ListSearchHistoryBindingImpl extends ListSearchHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is mapped by id. Slot 1 has no entry, so mapBindings fills it with the
        // text view found through its binding tag, which is why that view's tag is cleared in the
        // constructor.
        sViewsWithIds.put(R.id.iv_icon, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ListSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.suggest is accepted and any other id returns false. A non-null value that is not
        // a Suggest throws ClassCastException at the cast.
        if (BR.suggest == variableId) {
            setSuggest((com.tallebex.apk.model.Suggest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggest(@Nullable com.tallebex.apk.model.Suggest Suggest) {
        // The field is assigned before the flag is set, so the pass that follows reads the new
        // value. Assigning the same object again still marks the binding dirty and rebinds.
        this.mSuggest = Suggest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggest);
        super.requestRebind();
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
        com.tallebex.apk.model.Suggest suggest = mSuggest;
        java.lang.String suggestContent = null;

        // The mask 0x3 covers both bits: after setSuggest the flags are 0x1 and after
        // invalidateAll they are 0x2. Either one is non-zero when masked, so the text is
        // rewritten. With no suggest set, suggestContent stays null and null is handed to the
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {

                if (suggest != null) {
                    // read suggest.content
                    suggestContent = suggest.getContent();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, suggestContent);
        }
    }
    // dirty flag: 0x1L suggest changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
