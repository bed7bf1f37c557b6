package com.tallebex.apk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.R;
import com.tallebex.apk.constants.AdConstants;
import com.tallebex.apk.databinding.ActivityVideoBinding;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.view.adapter.VideoAdapter;
import com.tallebex.apk.view.listener.VideoItemClickListener;
import com.tallebex.apk.viewmodel.VideoViewModel;

/**
 * Plays the video of the VIDEO extra and lists its details and recommendations.
 */
public class VideoActivity extends BaseActivity<VideoViewModel> implements VideoItemClickListener {

    private ActivityVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video);
        binding.player.initialize(viewModel.getYouTubePlayerInitListener(), true);
        binding.player.addFullScreenListener(viewModel.getYouTubePlayerFullScreenListener());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(VideoAdapter.buildAdapterWithRecommend(this, viewModel.getCurrentVideo().getVideoId()));
        binding.adView.setAdUnitId(AdConstants.ID_BANNER_ADMOB_VIDEO_PAGE);
        AdUtil.loadAdModBanner(binding.adView, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                binding.adView.setVisibility(View.GONE);
            }
        });
        viewModel.putVideoInHistory();
        subscribe();
    }

    private void subscribe() {
        viewModel.action.observe(this, view -> onActionItemClick(view, viewModel.getCurrentVideo()));
        viewModel.downloadVideo.observe(this, view -> onVideoDownloadClick(view, viewModel.getCurrentVideo()));
        // VideoViewModel's own goVideoActivity, posted by auto-play when the video ends.
        viewModel.goVideoActivity.observe(this, video ->
                startActivity(new Intent(this, VideoActivity.class).putExtra(VideoViewModel.VIDEO, video)));
        VideoListHost.observeCommon(this, viewModel);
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
        if (viewModel.fullscreen) {
            binding.player.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.player.release();
        super.onDestroy();
    }
}
