package com.tallebex.apk.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanor.opensource.base.BaseActivity;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.adapter.MultiSelectVideoAdapter;
import com.tallebex.apk.view.listener.VideoItemClickListener;

import java.util.List;

/**
 * Screen of one list of saved videos (history, watch later, loved): the videos of the view model,
 * or an empty text, and an edit mode whose bottom bar deletes the checked videos. The type argument
 * is the view model BaseActivity creates.
 */
public abstract class MultiSelectListActivity<VM extends MultiSelectViewModel> extends BaseActivity<VM>
        implements VideoItemClickListener {

    private RecyclerView videoList;

    protected abstract String getEmptyText();

    protected void initList(Toolbar toolbar, View editModeSwitch, BottomNavigationView navigation, RecyclerView videoList) {
        this.videoList = videoList;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        editModeSwitch.setOnClickListener(v -> {
            viewModel.setEditMode(!viewModel.getEditMode());
            navigation.setVisibility(viewModel.getEditMode() ? View.VISIBLE : View.GONE);
            refresh();
        });
        navigation.setOnNavigationItemSelectedListener(item -> {
            for (Long id : viewModel.getCheckStates()) {
                viewModel.deleteItem(id);
            }
            viewModel.getCheckStates().clear();
            refresh();
            return true;
        });
        VideoListHost.observeCommon(this, viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        List items = viewModel.getItems();
        videoList.setAdapter(Utils.checkListIsEmpty(items) ? MultiSelectVideoAdapter.buildEmptyListAdapter(this, getEmptyText())
                : new MultiSelectVideoAdapter(this, items));
    }

    @Override
    public void onActionItemClick(View view, Video video) {
        VideoListHost.showActionPopup(this, view, viewModel, video);
    }

    @Override
    public void onVideoDownloadClick(View view, Video video) {
        viewModel.onVideoDownloadClick(video);
    }
}
