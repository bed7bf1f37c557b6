package com.tallebex.apk.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityWebBinding;
import com.tallebex.apk.viewmodel.WebViewModel;

/**
 * The built-in browser: one page with an address box, and a button that downloads the video on
 * the page.
 */
public class WebActivity extends BaseActivity<WebViewModel> {

    private ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        binding.setWebVM(viewModel);
        viewModel.initWebView(this, binding.webView);
        binding.searchContent.setOnEditorActionListener(viewModel.getOnEditorActionListener());

        viewModel.setUrl.observe(this, url -> binding.searchContent.setText(url));
        viewModel.goActivity.observe(this, this::startActivity);
        VideoListHost.observeCommon(this, viewModel);
    }

    @Override
    public void onBackPressed() {
        if (!viewModel.goback()) {
            super.onBackPressed();
        }
    }
}
