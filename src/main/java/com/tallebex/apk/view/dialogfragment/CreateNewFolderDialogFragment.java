/*
 * Shows a small untitled dialog that asks for a folder name and creates that folder under the
 * parent path passed to the constructor. The parent path travels in the fragment arguments and is
 * read back in onCreateView, so it is still there after the system rebuilds the fragment. Confirm
 * builds the full path, calls FileUtil.mkdirs, and on success reports the path to the listener and
 * closes. The listener is a plain field, so after a rebuild it stays null until the host sets it
 * again.
 */
package com.tallebex.apk.view.dialogfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.ScreenUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.DialogFragmentCreateNewFolderBinding;

@SuppressLint("ValidFragment")
public class CreateNewFolderDialogFragment extends DialogFragment {

    private OnCreateNewFolderListener onCreateNewFolderListener;

    public void setOnCreateNewFolderListener(OnCreateNewFolderListener onCreateNewFolderListener) {
        this.onCreateNewFolderListener = onCreateNewFolderListener;
    }

    /**
     * Used by the system when it recreates the dialog; parentPath then comes back from the
     * arguments.
     */
    public CreateNewFolderDialogFragment() {
    }

    /**
     * Puts parentPath into the arguments Bundle rather than a field, so the no-argument
     * constructor can rebuild the fragment and still find it.
     */
    public CreateNewFolderDialogFragment(String parentPath) {
        Bundle arguments = new Bundle();
        arguments.putString("parentPath", parentPath);
        setArguments(arguments);
    }

    private String parentPath;

    private DialogFragmentCreateNewFolderBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().getDecorView().setBackground(getActivity().getResources().getDrawable(R.drawable.shape_circle_white));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_create_new_folder, container, false);
        // Read on every view creation, so a rebuilt fragment gets the value saved by the original
        // constructor.
        parentPath = getArguments().getString("parentPath");
        binding.btConfirm.setOnClickListener((view) -> {
            if(checkInput()) {
                // The parent and the typed name are joined with one slash; for example
                // "/sdcard/Download" and "clips" give "/sdcard/Download/clips".
                String path = parentPath + "/" + binding.etFileName.getText().toString();
                // Any false result from mkdirs shows the same toast and leaves the dialog open so
                // the name can be changed.
                if(FileUtil.mkdirs(path)) {
                    if(onCreateNewFolderListener != null) {
                        onCreateNewFolderListener.onCreateFolderSuccess(path);
                    }
                    dismiss();
                } else {
                    ToastUtil.showShortToast("This Folder is existed");
                }
            }
        });
        binding.btCancel.setOnClickListener((view) -> {
            dismiss();
        });
        return binding.getRoot();
    }

    /**
     * Only an empty name is rejected, as StringUtil.isEmpty decides; a rejected name shows a toast
     * and creates nothing.
     */
    private boolean checkInput() {
        if(StringUtil.isEmpty(binding.etFileName.getText().toString())) {
            ToastUtil.showShortToast("Please input folder name.");
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the width to 70% of the screen and keeps the current height. The multiplication
        // runs before the integer division, so a 1080 px screen gives 7560 / 10 = 756 px.
        getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth() * 7 / 10, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Receives the full joined path after the folder has been made, just before the dialog closes.
     */
    public interface OnCreateNewFolderListener {
        void onCreateFolderSuccess(String path);
    }
}
