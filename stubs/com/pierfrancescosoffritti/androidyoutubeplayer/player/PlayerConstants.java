// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants (android-youtube-player 9, not served by any registry here).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class PlayerConstants {
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
