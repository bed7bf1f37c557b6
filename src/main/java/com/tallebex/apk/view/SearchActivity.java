package com.tallebex.apk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.databinding.ActivitySearchBinding;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.view.adapter.VideoListAdapter;
import com.tallebex.apk.view.listener.VideoItemClickListener;
import com.tallebex.apk.viewmodel.SearchViewModel;

/**
 * Search results for the "query" extra, with a filter dialog and a way to the downloads.
 */
public class SearchActivity extends BaseActivity<SearchViewModel> implements VideoItemClickListener {

    private ActivitySearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query = getIntent().getStringExtra("query");
        // The text must be in the view model before it is bound, so the box shows the query.
        viewModel.setSearchContent(query);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        binding.setSearchVM(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            viewModel.searchListener.onClick(v);
            return true;
        });
        binding.adView.setAdUnitId(AdConstants.ID_BANNER_ADMOB_SEARCH);
        AdUtil.loadAdModBanner(binding.adView, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                binding.adView.setVisibility(View.GONE);
            }
        });
        subscribe();
        viewModel.doSearch(query, false);
    }

    private void subscribe() {
        viewModel.freshList.observe(this, query -> binding.videoList.setAdapter(
                VideoListAdapter.buildAdapterWithSearch(this, query, viewModel.filters)));
        viewModel.freshSearchContent.observe(this, s -> binding.searchContent.setText(s));
        viewModel.goActivity.observe(this, this::startActivity);
        VideoListHost.observeCommon(this, viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else if (item.getItemId() == R.id.action_downloads) {
            viewModel.downloadButtonListener.onClick(binding.toolbar);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFilterDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.search_filter);
        viewModel.initFilter(dialog);
        dialog.findViewById(R.id.filter_ok).setOnClickListener(v -> {
            viewModel.buildFilter(dialog);
            viewModel.doSearch(viewModel.getSearchContent(), true);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onActionItemClick(View view, Video video) {
        VideoListHost.showActionPopup(this, view, viewModel, video);
    }

    @Override
    public void onVideoDownloadClick(View view, Video video) {
        viewModel.onVideoDownloadClick(video);
    }

    @Override
    protected void onDestroy() {
        viewModel.stopSearch();
        super.onDestroy();
    }
}
