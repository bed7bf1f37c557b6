package com.tallebex.apk.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityWatchlaterBinding;
import com.tallebex.apk.viewmodel.WatchLaterViewModel;

/**
 * Videos marked "Watch later", newest first.
 */
public class WatchLaterActivity extends MultiSelectListActivity<WatchLaterViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWatchlaterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_watchlater);
        binding.setWatchLaterVM(viewModel);
        initList(binding.videoListToolbar, binding.editModeSwitch, binding.navigation, binding.videoList);
    }

    @Override
    protected String getEmptyText() {
        return "No videos to watch later";
    }
}
