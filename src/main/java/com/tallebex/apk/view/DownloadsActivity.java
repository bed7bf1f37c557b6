package com.tallebex.apk.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.databinding.ActivityDownloadsBinding;
import com.tallebex.apk.databinding.ContentDownloadBinding;
import com.tallebex.apk.databinding.DownloadTabBinding;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.view.adapter.DownloadPagerAdapter;
import com.tallebex.apk.viewmodel.DownloadViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Download manager: one page per tab of the view model, each tab showing its number of missions,
 * and an edit mode whose bottom bar deletes the checked missions.
 */
public class DownloadsActivity extends BaseActivity<DownloadViewModel> {

    private ContentDownloadBinding content;
    private List<DownloadTabBinding> tabViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDownloadsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_downloads);
        binding.setDownloadVM(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content = binding.includeContentDownload;

        content.viewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(), viewModel.fragments, viewModel.tabs));
        content.viewPager.setOffscreenPageLimit(viewModel.tabs.size());
        content.tabLayout.setupWithViewPager(content.viewPager);
        for (int i = 0; i < viewModel.tabs.size(); i++) {
            DownloadTabBinding tab = DownloadTabBinding.inflate(getLayoutInflater());
            tab.tabName.setText(viewModel.tabs.get(i));
            content.tabLayout.getTabAt(i).setCustomView(tab.getRoot());
            tabViews.add(tab);
        }
        content.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewModel.setCurrentTabName(viewModel.tabs.get(position));
                refresh();
            }
        });

        binding.editModeSwitch.setOnClickListener(v -> {
            viewModel.setEditMode(!viewModel.getEditMode());
            content.navigation.setVisibility(viewModel.getEditMode() ? View.VISIBLE : View.GONE);
            refresh();
        });
        content.navigation.setOnNavigationItemSelectedListener(item -> {
            // The first delete moves a mission to the Deleted tab, a delete there removes it.
            for (Long id : viewModel.getCheckStates()) {
                viewModel.deleteItem(id);
            }
            viewModel.getCheckStates().clear();
            refresh();
            return true;
        });
        content.adView.setAdUnitId(AdConstants.ID_BANNER_ADMOB_DOWNLOAD_MANAGER);
        AdUtil.loadAdModBanner(content.adView, new AdListener() {
        });

        viewModel.switchTab.observe(this, tab -> content.viewPager.setCurrentItem(viewModel.tabs.indexOf(tab)));
        viewModel.refresh.observe(this, list -> updateCounts());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        viewModel.refresh.setValue(viewModel.getDownloads(viewModel.currentTabName));
    }

    private void updateCounts() {
        for (int i = 0; i < tabViews.size(); i++) {
            int count = 0;
            for (Object item : viewModel.getDownloads(viewModel.tabs.get(i))) {
                // the "Nothing" placeholder of an empty tab is not a mission
                if (item instanceof DownloadMission) {
                    count++;
                }
            }
            tabViews.get(i).downloadCount.setText(String.valueOf(count));
        }
    }
}
