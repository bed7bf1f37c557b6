package com.tallebex.apk.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityLoveBinding;
import com.tallebex.apk.viewmodel.LoveViewModel;

/**
 * Videos marked "Love it", newest first.
 */
public class LoveActivity extends MultiSelectListActivity<LoveViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoveBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_love);
        binding.setLoveVM(viewModel);
        initList(binding.videoListToolbar, binding.editModeSwitch, binding.navigation, binding.videoList);
    }

    @Override
    protected String getEmptyText() {
        return "No loved videos yet";
    }
}
