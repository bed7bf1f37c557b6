/*
 * Builds the welcome binding: construction finds the progress bar and notice text by id, hands
 * them and the root to the parent, then marks everything dirty. invalidateAll sets a dirty bit and
 * asks for a rebind; executeBindings later clears the bits, and hasPendingBindings reports whether
 * any remain. A welcome view model arrives either directly through setWelcomeVM or through
 * setVariable with BR.welcomeVM.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

/**
 * Binding for the splash screen; welcomeVM drives no expression, so it is only stored.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills: welcome_progress to 1,
        // tv_notice to 2, while slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome_progress, 1);
        sViewsWithIds.put(R.id.tv_notice, 2);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Clears the plain tag the layout gave the root now that mapping has read it.
        this.constraintLayout.setTag(null);
        // Records this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them; the lock keeps this write
                // from interleaving with the read-and-clear in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the pass scheduled by invalidateAll has run and reset the
        // bits.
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
        // Any other id leaves the binding unchanged and returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.welcomeVM == variableId) {
            setWelcomeVM((com.tallebex.apk.viewmodel.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomeVM(@Nullable com.tallebex.apk.viewmodel.WelcomeViewModel WelcomeVM) {
        // Only assigns the field that getWelcomeVM returns; mDirtyFlags is left as it is.
        this.mWelcomeVM = WelcomeVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the bits together under the lock, so a bit set after this point is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag: 0x1L welcomeVM, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
