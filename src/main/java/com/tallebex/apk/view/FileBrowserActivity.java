package com.tallebex.apk.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.constants.FileConstants;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.SPUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.ConfigConstants;
import com.tallebex.apk.databinding.ActivityFileBrowserBinding;
import com.tallebex.apk.view.adapter.FileBrowserAdapter;
import com.tallebex.apk.view.adapter.HorizentalFolderAdapter;
import com.tallebex.apk.view.dialogfragment.CreateNewFolderDialogFragment;
import com.tallebex.apk.viewmodel.FileBrowserViewModel;

import java.io.File;

/**
 * Folder picker for the download folder: storage roots, a breadcrumb bar, new folder, select.
 */
public class FileBrowserActivity extends BaseActivity<FileBrowserViewModel> {

    private ActivityFileBrowserBinding binding;
    private String currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_browser);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        currentPath = (String) SPUtil.getInstance().get(ConfigConstants.DOWNLOAD_PATH, FileConstants.ROOT_PATH);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(FileBrowserAdapter.buildFileBrowserAdapter(this));
        binding.rvHorizentalFolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvHorizentalFolder.setAdapter(HorizentalFolderAdapter.buildHorizentalFolderAdapter(this,
                binding.rvHorizentalFolder, viewModel.pathToName(currentPath)));

        viewModel.currentPath.observe(this, path -> {
            currentPath = path;
            showStorageInfo();
        });
        binding.btSelect.setOnClickListener(v -> {
            SPUtil.getInstance().put(ConfigConstants.DOWNLOAD_PATH, viewModel.nameToPath(currentPath));
            setResult(RESULT_OK);
            finish();
        });
    }

    private void showStorageInfo() {
        File file = new File(viewModel.nameToPath(currentPath));
        long total = file.getTotalSpace();
        long free = file.getFreeSpace();
        binding.tvStorageInfo.setText(getString(R.string.storage_info, FileUtil.formatFileSize(free), FileUtil.formatFileSize(total)));
        binding.progressBar.setProgress(total == 0 ? 0 : (int) ((total - free) * 100 / total));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_folder) {
            CreateNewFolderDialogFragment dialog = new CreateNewFolderDialogFragment(viewModel.nameToPath(currentPath));
            dialog.setOnCreateNewFolderListener(path -> viewModel.loadPathsAndRefresh(currentPath));
            dialog.show(getSupportFragmentManager(), "new_folder");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
