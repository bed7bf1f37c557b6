package com.tallebex.apk.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityHistoryBinding;
import com.tallebex.apk.viewmodel.HistoryViewModel;

/**
 * Videos watched, newest first.
 */
public class HistoryActivity extends MultiSelectListActivity<HistoryViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHistoryBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        binding.setHistoryVM(viewModel);
        initList(binding.videoListToolbar, binding.editModeSwitch, binding.navigation, binding.videoList);
    }

    @Override
    protected String getEmptyText() {
        return "No watched videos yet";
    }
}
