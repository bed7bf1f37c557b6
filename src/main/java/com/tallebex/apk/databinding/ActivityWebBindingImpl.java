/*
 * Binds a WebViewModel to a web-page screen: the view model's url fills the searchContent text
 * box, edits typed there are written back into url, and its four click listeners are wrapped and
 * attached to the fab, two image buttons and the search button. setWebVM and invalidateAll set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits and applies only what they call for. Bit 0x1 marks a new view model, while
 * bit 0x2, set by invalidateAll, also re-applies button drawables and installs the text watcher.
 * mDirtyFlags starts with every bit set, so a fresh binding counts as pending.
 */
package com.tallebex.apk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.tallebex.apk.BR;
import com.tallebex.apk.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 of the bindings array hold views found only by id; slots 0 to 5 come from
        // layout tags, as the constructor's casts show.
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.web_view, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;
    // variables
    private OnClickListenerImpl mWebVMSearchListenerOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mWebVMFabDownloadListenerOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mWebVMDownloadListenerOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mWebVMRefreshListenerOnClickAndroidViewViewOnClickListener;
    // InverseBindingMethod
    private InverseBindingListener searchContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of webVM.url
            //         is webVM.url = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchContent);
            // localize variables for thread safety
            // webVM.url
            java.lang.String webVMUrl = null;
            // webVM
            com.tallebex.apk.viewmodel.WebViewModel webVM = mWebVM;
            // webVM != null
            boolean webVMJavaLangObjectNull = false;
            // webVM.url = callbackArg_0
            webVMUrl = callbackArg_0;



            // With no view model bound, the typed text is dropped. Otherwise it is a plain field
            // write, so no dirty bit is set here.
            webVMJavaLangObjectNull = (webVM) != (null);
            if (webVMJavaLangObjectNull) {




                webVM.url = webVMUrl;
            }
        }
    };

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-slot array, indexes 0 to 8,
        // that the private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.tallebex.apk.view.widget.NestedScrollWebView) bindings[8]
            );
        // Clears the layout tags by which mapBindings located these views.
        this.fab.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.searchButton.setTag(null);
        this.searchContent.setTag(null);
        this.videoWeb.setTag(null);
        // Stores this binding on the root view so later lookups of the root's binding return this
        // object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so a pending 0x1 is overwritten. 0x2 alone already passes
                // the 0x3 mask in executeBindings, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the webVM variable id is accepted; any other id returns false and leaves the
        // binding untouched.
        if (BR.webVM == variableId) {
            setWebVM((com.tallebex.apk.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebVM(@Nullable com.tallebex.apk.viewmodel.WebViewModel WebVM) {
        // The field is written outside the lock and only the dirty bit inside it. requestRebind
        // then schedules executeBindings to read mWebVM.
        this.mWebVM = WebVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.webVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setWebVM arriving during
            // this pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String webVMUrl = null;
        com.tallebex.apk.viewmodel.WebViewModel webVM = mWebVM;
        android.view.View.OnClickListener webVMRefreshListenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener webVMFabDownloadListenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener webVMDownloadListenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener webVMSearchListenerOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener webVMRefreshListener = null;
        android.view.View.OnClickListener webVMDownloadListener = null;
        android.view.View.OnClickListener webVMFabDownloadListener = null;
        android.view.View.OnClickListener webVMSearchListener = null;

        // The 0x3 mask matches either bit. After setWebVM alone (0x1) this block runs but the 0x2
        // block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves url and all four listeners null, so the views below get
                // their text and click handlers cleared.
                if (webVM != null) {
                    // read webVM.refreshListener
                    webVMRefreshListener = webVM.refreshListener;
                    // read webVM.url
                    webVMUrl = webVM.url;
                    // read webVM.downloadListener
                    webVMDownloadListener = webVM.downloadListener;
                    // read webVM.fabDownloadListener
                    webVMFabDownloadListener = webVM.fabDownloadListener;
                    // read webVM.searchListener
                    webVMSearchListener = webVM.searchListener;
                }


                if (webVMRefreshListener != null) {
                    // read webVM.refreshListener.onClick(components)
                    webVMRefreshListenerOnClickAndroidViewViewOnClickListener = (((mWebVMRefreshListenerOnClickAndroidViewViewOnClickListener == null) ? (mWebVMRefreshListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mWebVMRefreshListenerOnClickAndroidViewViewOnClickListener).setValue(webVMRefreshListener));
                }
                if (webVMDownloadListener != null) {
                    // read webVM.downloadListener.onClick(components)
                    webVMDownloadListenerOnClickAndroidViewViewOnClickListener = (((mWebVMDownloadListenerOnClickAndroidViewViewOnClickListener == null) ? (mWebVMDownloadListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mWebVMDownloadListenerOnClickAndroidViewViewOnClickListener).setValue(webVMDownloadListener));
                }
                if (webVMFabDownloadListener != null) {
                    // read webVM.fabDownloadListener.onClick(components)
                    webVMFabDownloadListenerOnClickAndroidViewViewOnClickListener = (((mWebVMFabDownloadListenerOnClickAndroidViewViewOnClickListener == null) ? (mWebVMFabDownloadListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mWebVMFabDownloadListenerOnClickAndroidViewViewOnClickListener).setValue(webVMFabDownloadListener));
                }
                if (webVMSearchListener != null) {
                    // read webVM.searchListener.onClick(components)
                    webVMSearchListenerOnClickAndroidViewViewOnClickListener = (((mWebVMSearchListenerOnClickAndroidViewViewOnClickListener == null) ? (mWebVMSearchListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWebVMSearchListenerOnClickAndroidViewViewOnClickListener).setValue(webVMSearchListener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here removes any click handler left from an earlier view model.
            this.fab.setOnClickListener(webVMFabDownloadListenerOnClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(webVMRefreshListenerOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(webVMDownloadListenerOnClickAndroidViewViewOnClickListener);
            this.searchButton.setOnClickListener(webVMSearchListenerOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchContent, webVMUrl);
        }
        // Only invalidateAll sets 0x2, so drawables and the text watcher are set on the first pass
        // and after each invalidateAll, not on every setWebVM.
        if ((dirtyFlags & 0x2L) != 0) {

            com.melsanor.opensource.utils.BindingUtil.setBackground(this.mboundView3, getDrawableFromResource(this.mboundView3, R.drawable.ic_refresh_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.mboundView4, getDrawableFromResource(this.mboundView4, R.drawable.ic_move_to_inbox_black_24dp));
            com.melsanor.opensource.utils.BindingUtil.setBackground(this.searchButton, getDrawableFromResource(this.searchButton, R.drawable.ic_search_black_24dp));
            // Hooks searchContentandroidTextAttrChanged as the after-change callback, which is how
            // typed text reaches webVM.url.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchContent, null, null, null, searchContentandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener so the caller ends up clearing the view's handler
         * instead of installing a wrapper with nothing to forward to. Otherwise it returns this,
         * and onClick passes each click to the stored listener. This wrapper carries
         * searchListener.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Same forwarding pattern as OnClickListenerImpl; this one carries fabDownloadListener for
         * the fab.
         */
        public OnClickListenerImpl1 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Same forwarding pattern; this one carries downloadListener for mboundView4.
         */
        public OnClickListenerImpl2 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Same forwarding pattern; this one carries refreshListener for mboundView3.
         */
        public OnClickListenerImpl3 setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webVM
        flag 1 (0x2L): null
    flag mapping end*/
}
