/*
 * Binds the search screen's layout to a SearchViewModel. The search field shows the view model's
 * search content, the button uses its search listener, and edits in the field are written back.
 * setSearchVM stores the view model, sets bit 0x1 and queues a rebind. executeBindings then pulls
 * the content and listener and applies them. On a full invalidation it also sets the button's
 * background and installs the text watcher behind the reverse path. The root container is mapped
 * and its tag cleared. The list, ad view, toolbar and search layout are found by id and only
 * exposed.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; all seven mapped views belong to this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id; slots 0 to 2 are the container, the field and the button.
        sViewsWithIds.put(R.id.video_list, 3);
        sViewsWithIds.put(R.id.adView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mSearchVM.searchContent
            //         is mSearchVM.setSearchContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchContent);
            // Reads the field once, so the null check and the call below use the same view model.
            com.tallebex.apk.viewmodel.SearchViewModel mSearchVM = ActivitySearchBindingImpl.this.mSearchVM;
            // mSearchVM != null
            boolean mSearchVMJavaLangObjectNull = false;



            // With no view model bound, the typed text is dropped.
            mSearchVMJavaLangObjectNull = (mSearchVM) != (null);
            if (mSearchVMJavaLangObjectNull) {




                mSearchVM.setSearchContent(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching indices 0 to 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags mapBindings used to find these three views.
        this.container.setTag(null);
        this.searchButton.setTag(null);
        this.searchContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which the 0x3 mask also catches, so
                // view-model values are reapplied.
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
        if (BR.searchVM == variableId) {
            setSearchVM((com.tallebex.apk.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchVM(@Nullable com.tallebex.apk.viewmodel.SearchViewModel SearchVM) {
        this.mSearchVM = SearchVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the searchVM property before queueing the rebind.
        notifyPropertyChanged(BR.searchVM);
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
            // Copied and cleared under the lock so a concurrent setSearchVM leaves a bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchVMSearchContent = null;
        com.tallebex.apk.viewmodel.SearchViewModel searchVM = mSearchVM;
        android.view.View.OnClickListener searchVMSearchListener = null;


        // The 0x3 mask covers a new view model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // getSearchListener is called only on passes with 0x1 or 0x2 set, so a listener
                // replaced inside the view model shows up only after such a pass.
                if (searchVM != null) {
                    // read searchVM.searchContent
                    searchVMSearchContent = searchVM.getSearchContent();
                    // read searchVM.searchListener
                    searchVMSearchListener = searchVM.getSearchListener();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model clears the listener and, on the next line, the field text.
            this.searchButton.setOnClickListener(searchVMSearchListener);
            // The adapter skips the write when the text already matches, avoiding a loop with the
            // watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchContent, searchVMSearchContent);
        }
        // Example: the initial all-ones flags pass both masks; after a later setSearchVM the flags
        // are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.melsanor.opensource.utils.BindingUtil.setBackground(this.searchButton, getDrawableFromResource(this.searchButton, R.drawable.ic_search_black_24dp));
            // Installs only an after-change callback, which passes each edit to the view model
            // through the listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchContent, null, null, null, searchContentandroidTextAttrChanged);
        }
    }
    // dirty flag: 0x1L SearchVM changed, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
