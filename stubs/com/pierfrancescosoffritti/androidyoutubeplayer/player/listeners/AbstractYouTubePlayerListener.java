// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener (android-youtube-player 9, not served by any registry here).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
    }
}
