// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener (android-youtube-player 9, not served by any registry here).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
