package com.tallebex.apk.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.BuildConfig;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityAboutBinding;
import com.tallebex.apk.viewmodel.AboutViewModel;

/**
 * About screen: the version and the links, which the binding joins to the view model.
 */
public class AboutActivity extends BaseActivity<AboutViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.setAboutVM(viewModel);
        binding.textView.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
