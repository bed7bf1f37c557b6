package com.tallebex.apk.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.ToastUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.databinding.ActivitySiteBinding;
import com.tallebex.apk.databinding.SiteInfoFormBinding;
import com.tallebex.apk.model.Site;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.view.adapter.SiteGridAdapter;
import com.tallebex.apk.viewmodel.SiteViewModel;
import com.tallebex.apk.viewmodel.WebViewModel;

/**
 * All sites: the popular ones and the more sites, with the user's own and the "Add New Site" tile.
 * In edit mode a tap on a site the user added removes it.
 */
public class SiteActivity extends BaseActivity<SiteViewModel> {

    private ActivitySiteBinding binding;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_site);
        binding.setSiteVM(viewModel);
        binding.includeContentSite.setSiteViewModel(viewModel);
        setSupportActionBar(binding.siteToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.adView.setAdUnitId(AdConstants.ID_BANNER_ADMOB_SITES);
        AdUtil.loadAdModBanner(binding.adView, new AdListener() {
        });

        AdapterView.OnItemClickListener onSiteClick = (parent, view, position, id) -> onSiteClick((Site) parent.getItemAtPosition(position));
        binding.includeContentSite.sitePopularGrid.setAdapter(new SiteGridAdapter(viewModel.getTopSites()));
        binding.includeContentSite.sitePopularGrid.setOnItemClickListener(onSiteClick);
        binding.includeContentSite.siteMoreGrid.setOnItemClickListener(onSiteClick);
        refreshMoreSites();
        binding.editModeSwitch.setOnClickListener(v -> {
            editMode = !editMode;
            ToastUtil.showShortToast(getString(editMode ? R.string.site_edit_mode : R.string.site_edit_mode_off));
        });
    }

    private void refreshMoreSites() {
        binding.includeContentSite.siteMoreGrid.setAdapter(new SiteGridAdapter(viewModel.getAllMoreSites()));
    }

    private void onSiteClick(Site site) {
        if (Site.ADD_NEW_SITE.equals(site.getSiteType())) {
            showAddSiteDialog();
        } else if (editMode && Site.USER_SITE.equals(site.getSiteType())) {
            site.delete();
            refreshMoreSites();
        } else {
            // Some built-in addresses start with a space.
            startActivity(new Intent(this, WebActivity.class).putExtra(WebViewModel.URL, site.getUrl().trim()));
        }
    }

    private void showAddSiteDialog() {
        SiteInfoFormBinding form = SiteInfoFormBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.add_new_site)
                .setView(form.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dialog stays open while the form is incomplete.
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String title = form.siteTitle.getText().toString().trim();
            String url = form.siteUrl.getText().toString().trim();
            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(url)) {
                ToastUtil.showShortToast(getString(R.string.site_url_tips));
                return;
            }
            viewModel.addUserSite(title, url);
            refreshMoreSites();
            dialog.dismiss();
        }));
        dialog.show();
    }
}
