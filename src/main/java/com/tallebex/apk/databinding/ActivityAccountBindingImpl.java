/*
 * Connects an AccountViewModel to the account layout. setAccountVM records the model and sets a
 * dirty bit, requestRebind schedules executeBindings, and that pass copies the model's login and
 * logout listeners onto the buttons and, on a full refresh, also restyles them. mDirtyFlags is
 * shared between setters and the binding pass and is guarded by synchronizing on this.
 */
package com.tallebex.apk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.melsanor.opensource.utils.BindingUtil;
import com.tallebex.apk.BR;
import com.tallebex.apk.R;
import com.tallebex.apk.viewmodel.AccountViewModel;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh. The starting value -1
     * sets every bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayoutCompat mboundView0;

    static {
        sIncludes = null;
        // Maps the views found by id to slots 3 to 7 of the 8-slot bindings array. Slot 0 is the
        // root, and slots 1 and 2 are the two buttons, which are located through their binding
        // tags instead.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.account_user_icon, 3);
        sViewsWithIds.put(R.id.user_info, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.account_name, 6);
        sViewsWithIds.put(R.id.account_nav_view, 7);
    }

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6], (NavigationView) bindings[7], (AppCompatImageView) bindings[3], (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (LinearLayoutCompat) bindings[4], (AppCompatTextView) bindings[5]);
        this.loginButton.setTag(null);
        this.logoutButton.setTag(null);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2. executeBindings still rebinds the listeners because its listener
            // mask, 3, includes bit 2.
            this.mDirtyFlags = 2L;
        }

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
        // Any other id is ignored and returns false.
        if (BR.accountVM == variableId) {
            this.setAccountVM((AccountViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAccountVM(@Nullable AccountViewModel AccountVM) {
        this.mAccountVM = AccountVM;
        synchronized (this) {
            // OR keeps any pending full refresh. For example, flags of 2 become 3, so the next
            // pass both restyles the buttons and rebinds the listeners.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.accountVM);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count passed up is 0), so a field change
     * never triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setAccountVM arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener accountVMLoginListener = null;
        AccountViewModel accountVM = this.mAccountVM;
        View.OnClickListener accountVMLogoutListener = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null model both listeners stay null, and the buttons lose any click handler
            // below.
            if (accountVM != null) {
                accountVMLoginListener = accountVM.loginListener;
                accountVMLogoutListener = accountVM.logoutListener;
            }
        }

        // Runs only on a full refresh (after construction or invalidateAll), not after a plain
        // setAccountVM, which leaves flags at 1.
        if ((2L & dirtyFlags) != 0L) {

            BindingUtil.setBackground(this.loginButton, getDrawableFromResource(this.loginButton, R.drawable.button_shape));
            BindingUtil.setBackground(this.logoutButton, getDrawableFromResource(this.logoutButton, R.drawable.button_shape));

        }
        if ((3L & dirtyFlags) != 0L) {

            this.loginButton.setOnClickListener(accountVMLoginListener);
            this.logoutButton.setOnClickListener(accountVMLogoutListener);

        }
    }

}
