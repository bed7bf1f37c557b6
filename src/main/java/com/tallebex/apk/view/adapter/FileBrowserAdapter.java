/*
 * Shows a directory picker as a list of FileItem rows backed by FileBrowserViewModel. The factory
 * returns an adapter with an empty list and requests storage permission. On grant it loads the
 * entries under the saved download path into the list; on denial it finishes the hosting activity.
 * After that, each row tap calls loadPathsAndRefresh, and the view model's refreshList stream
 * replaces the whole list.
 */
package com.tallebex.apk.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.base.BaseFragment;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.constants.FileConstants;
import com.melsanor.opensource.utils.PermissionUtil;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.ViewUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ListFileBinding;
import com.tallebex.apk.viewmodel.FileBrowserViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FileBrowserAdapter extends ListAdapter<FileBrowserViewModel> {

    public FileBrowserAdapter(List items) {
        super(items);
        subscribe();
    }

    public FileBrowserAdapter(BaseActivity activity, List items) {
        super(activity, items);
        subscribe();
    }

    public FileBrowserAdapter(BaseFragment fragment, List items) {
        super(fragment, items);
        subscribe();
    }

    /**
     * Uses the fragment as the lifecycle owner when the adapter was built with one, and otherwise
     * the activity.
     */
    private void subscribe() {
        if(fragment != null)
            viewModel.refreshList.observe(fragment, this::onItemListChanged);
        else
            viewModel.refreshList.observe(activity, this::onItemListChanged);

    }

    /**
     * Returns at once with an empty list; the rows arrive later, inside the permission callback.
     */
    public static FileBrowserAdapter buildFileBrowserAdapter(final BaseActivity activity) {
        final FileBrowserAdapter adapter = new FileBrowserAdapter(activity, new ArrayList());

        PermissionUtil.checkStoragePermission(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if(permission.granted) {
                    // The "download_path" preference is read with FileConstants.ROOT_PATH as the
                    // fallback when nothing is stored.
                    String downloadPath = (String) SPUtil.getInstance().get("download_path", FileConstants.ROOT_PATH);
                    List items = adapter.viewModel.loadPaths(downloadPath);
                    adapter.onItemListChanged(items);
                } else {
                    ViewManager.getInstance().finishActivity(activity);
                }
            }
        });

        return adapter;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        // Only TYPE_FILE gets a holder; any other view type falls through and returns null.
        switch (viewType) {
            case FileItem.TYPE_FILE:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_file, parent, false);
                return new BaseViewHolder(binding);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case FileItem.TYPE_FILE:
                ListFileBinding binding = (ListFileBinding) holder.getBinding();
                bindItem(binding, position);
                break;
            default:
                break;
        }
    }

    /**
     * Returning false for every pair means no old row is ever matched to a new one on a list
     * change.
     */
    @Override
    public boolean getAreItemsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean getAreContentsTheSame(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public Object getChangePayload(ListItem oldItem, ListItem newItem, int oldItemPosition, int newItemPosition) {
        return null;
    }

    private void bindItem(ListFileBinding binding, int position) {
        FileItem fileItem = (FileItem) items.get(position);

        // The special names are checked first, in this order; any other name gets the plain folder
        // icon.
        if(fileItem.fileName.equals(viewModel.NAME_LAST_DIRECTORY)) {
            binding.ivFile.setImageResource(R.drawable.ic_directory_back_black_24dp);
        } else if(fileItem.fileName.equals(viewModel.NAME_INTERNAL_STORAGE)) {
            binding.ivFile.setImageResource(R.drawable.ic_smartphone_black_24dp);
        } else if (fileItem.fileName.equals(viewModel.NAME_SD_CARD)) {
            binding.ivFile.setImageResource(R.drawable.ic_sd_card_black_24dp);
        } else {
            binding.ivFile.setImageResource(R.drawable.ic_folder_black_24dp);
        }

        binding.tvFile.setText(fileItem.fileName);

        // Tints whatever drawable was just set above, reading the color through activity, so
        // binding a row needs the adapter to have an activity.
        ViewUtil.tintDrawable(binding.ivFile.getDrawable(), activity.getResources().getColor(R.color.element_primary));

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the row's parentPath, which re-emits refreshList and replaces this list
                // through onItemListChanged.
                viewModel.loadPathsAndRefresh(fileItem.parentPath);
            }
        });

    }


    /**
     * Holds a row's displayed name and the path loaded when the row is tapped; its view type is 2.
     */
    public static class FileItem implements ListItem {
        public static final int TYPE_FILE = 2;
        public String fileName;
        public String parentPath;

        public FileItem(String fileName, String parentPath) {
            this.fileName = fileName;
            this.parentPath = parentPath;
        }

        @Override
        public int getItemType() {
            return TYPE_FILE;
        }
    }

}
