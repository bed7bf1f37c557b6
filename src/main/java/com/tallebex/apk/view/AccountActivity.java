package com.tallebex.apk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ActivityAccountBinding;
import com.tallebex.apk.services.YoutubeService;
import com.tallebex.apk.viewmodel.AccountViewModel;

/**
 * Account screen: sign in and out with a Google account, and the menu to the saved lists and
 * settings.
 */
public class AccountActivity extends BaseActivity<AccountViewModel> {

    private ActivityAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        binding.setAccountVM(viewModel);
        binding.accountNavView.setNavigationItemSelectedListener(viewModel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewModel.setYoutubeService(new YoutubeService(this));

        String displayName = (String) SPUtil.getInstance().get("displayName", "");
        if (!StringUtil.isEmpty(displayName)) {
            showUserInfo(displayName);
        }

        viewModel.showUserInfo.observe(this, this::showUserInfo);
        viewModel.hideUserInfo.observe(this, o -> hideUserInfo());
        // A menu item that matches no screen posts null.
        viewModel.startActivity.observe(this, intent -> {
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    private void showUserInfo(String accountName) {
        binding.userName.setText(accountName);
        binding.accountName.setText(accountName);
        binding.userInfo.setVisibility(View.VISIBLE);
        binding.logoutButton.setVisibility(View.VISIBLE);
        binding.loginButton.setVisibility(View.GONE);
    }

    private void hideUserInfo() {
        binding.userInfo.setVisibility(View.GONE);
        binding.logoutButton.setVisibility(View.GONE);
        binding.loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onLoginActivityResult(requestCode, resultCode, data);
    }
}
