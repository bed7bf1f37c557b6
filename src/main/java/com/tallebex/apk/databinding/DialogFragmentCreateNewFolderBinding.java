/*
 * Holds the views of the dialog_fragment_create_new_folder layout: cancel and confirm buttons, a
 * name input field and a title text. Static factories either inflate that layout or attach to a
 * view already built from it. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated forms, which do the work through ViewDataBinding with
 * R.layout.dialog_fragment_create_new_folder. The constructor only stores the four views, and the
 * class declares no bindable variables, so callers read or set input through the exposed view
 * fields.
 */
package com.tallebex.apk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallebex.apk.R;

public abstract class DialogFragmentCreateNewFolderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btCancel;
    @NonNull
    public final AppCompatButton btConfirm;
    @NonNull
    public final AppCompatEditText etFileName;
    @NonNull
    public final AppCompatTextView tvTitle;

    protected DialogFragmentCreateNewFolderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton btCancel, AppCompatButton btConfirm,
        AppCompatEditText etFileName, AppCompatTextView tvTitle) {
        // The local field count goes straight to the base class; no observable fields are declared
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.etFileName = etFileName;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogFragmentCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the dialog's view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentCreateNewFolderBinding>inflateInternal(inflater, R.layout.dialog_fragment_create_new_folder, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFragmentCreateNewFolderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false yield a view that is not yet attached anywhere.
        return ViewDataBinding.<DialogFragmentCreateNewFolderBinding>inflateInternal(inflater, R.layout.dialog_fragment_create_new_folder, null, false, component);
    }

    public static DialogFragmentCreateNewFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentCreateNewFolderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is tied to this class through the dialog layout id passed with the view.
        return (DialogFragmentCreateNewFolderBinding)bind(component, view, R.layout.dialog_fragment_create_new_folder);
    }
}
