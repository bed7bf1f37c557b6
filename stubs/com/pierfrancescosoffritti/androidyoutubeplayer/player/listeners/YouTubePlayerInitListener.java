// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener (android-youtube-player 9, not served by any registry here).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
