/*
 * Binds the main screen's layout to a MainViewModel. A search field, a search button and a
 * view-all-sites text take their text and click listeners from the view model, and text typed into
 * the field flows back to it. setMainVM stores the view model, sets bit 0x1 and queues a rebind.
 * executeBindings then reads the view model once and applies its values. On a full invalidation it
 * also sets the button's background and installs the text watcher that drives the reverse path.
 * The other mapped views are found by id and only exposed through the superclass.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; all thirteen mapped views belong to this one layout.
        sIncludes = null;
        // Slots 4 to 12 are found by id; slots 0 to 3 are the root drawer and the three bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.top_site_view, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.adView, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.nav_view, 12);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs through the text watcher on each edit, reading the field's current text and writing
        // it to the view model.
        @Override
        public void onChange() {
            // Inverse of mMainVM.searchContent
            //         is mMainVM.setSearchContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchContent);
            // Reads the field once, so the null check and the call below use the same view model.
            com.tallebex.apk.viewmodel.MainViewModel mMainVM = ActivityMainBindingImpl.this.mMainVM;
            // mMainVM != null
            boolean mMainVMJavaLangObjectNull = false;



            // With no view model bound, the typed text is dropped and not kept for a later one.
            mMainVMJavaLangObjectNull = (mMainVM) != (null);
            if (mMainVMJavaLangObjectNull) {




                mMainVM.setSearchContent(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, matching indices 0 to 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.gridlayout.widget.GridLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find these four views.
        this.drawerLayout.setTag(null);
        this.searchButton.setTag(null);
        this.searchContent.setTag(null);
        this.viewAllSite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set; the 0x3 mask in executeBindings still
                // catches it, so the view-model values are reapplied too.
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
        if (BR.mainVM == variableId) {
            setMainVM((com.tallebex.apk.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainVM(@Nullable com.tallebex.apk.viewmodel.MainViewModel MainVM) {
        this.mMainVM = MainVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding's mainVM property before queueing the rebind.
        notifyPropertyChanged(BR.mainVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a setMainVM during binding leaves a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mainVMSearchContent = null;
        com.tallebex.apk.viewmodel.MainViewModel mainVM = mMainVM;
        android.view.View.OnClickListener mainVMGoAllSiteListener = null;
        android.view.View.OnClickListener mainVMSearchListener = null;

        // The 0x3 mask covers a new view model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // read mainVM
                mainVM = mMainVM;


                // With a null view model the three locals stay null, so the field text and both
                // click listeners are cleared.
                if (mainVM != null) {
                    // read mainVM.searchContent
                    mainVMSearchContent = mainVM.getSearchContent();
                    // read mainVM.goAllSiteListener
                    mainVMGoAllSiteListener = mainVM.goAllSiteListener;
                    // read mainVM.searchListener
                    mainVMSearchListener = mainVM.searchListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchButton.setOnClickListener(mainVMSearchListener);
            // The adapter leaves the field alone when its text already matches, so writing back
            // here does not loop with the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchContent, mainVMSearchContent);
            this.viewAllSite.setOnClickListener(mainVMGoAllSiteListener);
        }
        // Example: the initial all-ones flags pass both masks, so the first pass applies values,
        // background and watcher; a later setMainVM sets only 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            com.melsanor.opensource.utils.BindingUtil.setBackground(this.searchButton, getDrawableFromResource(this.searchButton, R.drawable.ic_search_black_24dp));
            // Installs only an after-change callback, the listener above, which sends each edit to
            // the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchContent, null, null, null, searchContentandroidTextAttrChanged);
        }
    }
    // dirty flag: 0x1L MainVM changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
