package com.tallebex.apk.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.DialogUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.databinding.ActivityMainBinding;
import com.tallebex.apk.model.Site;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.view.adapter.VideoListAdapter;
import com.tallebex.apk.view.listener.VideoItemClickListener;
import com.tallebex.apk.viewmodel.MainViewModel;
import com.tallebex.apk.viewmodel.SearchSuggestViewModel;
import com.tallebex.apk.viewmodel.WebViewModel;

import java.util.List;

/**
 * Home screen: the video groups handed over by the splash, the search box, the top sites and the
 * drawer.
 */
public class MainActivity extends BaseActivity<MainViewModel> implements VideoItemClickListener {

    /**
     * Where the app is offered; the update check opens it.
     */
    private static final String APP_PAGE = "https://www.app-site.example/app/";

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setMainVM(viewModel);

        setSupportActionBar(binding.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(viewModel);

        binding.searchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            viewModel.search();
            return true;
        });
        showTopSites();

        // Cards and native ads share a row two by two; headers, footers and the empty item take
        // the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = binding.recyclerView.getAdapter().getItemViewType(position);
                return type == 2 || type == 11 ? 1 : 2;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        showGroups(viewModel.getMainVideoGroup());

        binding.adView.setAdUnitId(AdConstants.ID_BANNER_ADMOB_MAIN);
        AdUtil.loadAdModBanner(binding.adView, new AdListener() {
        });

        subscribe();
        viewModel.getNotice();
    }

    private void subscribe() {
        viewModel.goActivity.observe(this, this::startActivity);
        viewModel.closeDrawer.observe(this, o -> binding.drawerLayout.closeDrawers());
        viewModel.checkUpdate.observe(this, b -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PAGE))));
        viewModel.toggleExpand.observe(this, b -> startActivity(new Intent(this, SearchSuggestActivity.class)
                .putExtra(SearchSuggestViewModel.INTENT_SEARCH_CONTENT, viewModel.getSearchContent())));
        viewModel.showNotice.observe(this, s -> DialogUtil.showCompelteDialog(this, s));
        // A failed retry gives null, which builds the "try again" item again.
        viewModel.refreshFromTryAgain.observe(this, this::showGroups);
        VideoListHost.observeCommon(this, viewModel);
    }

    private void showGroups(List<VideoGroup> groups) {
        binding.recyclerView.setAdapter(VideoListAdapter.buildAdapterWithCategories(this, groups, false));
    }

    private void showTopSites() {
        int iconSize = (int) (36 * getResources().getDisplayMetrics().density);
        for (Site site : Site.getTopSites(10)) {
            TextView view = new TextView(this);
            view.setText(site.getTitle());
            view.setTextSize(11);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 8, 0, 8);
            // The site's image is a drawable id written as a decimal string.
            Drawable icon = ContextCompat.getDrawable(this, Integer.parseInt(site.getImgsrc()));
            icon.setBounds(0, 0, iconSize, iconSize);
            view.setCompoundDrawables(null, icon, null, null);
            view.setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                    .putExtra(WebViewModel.URL, site.getUrl())));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            binding.topSiteView.addView(view, params);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.action_account).getActionView().setOnClickListener(viewModel.accountListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_downloads) {
            viewModel.downloadListener.onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            viewModel.exitApp(this);
        }
    }
}
