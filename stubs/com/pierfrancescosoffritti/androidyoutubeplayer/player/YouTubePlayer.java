// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer (android-youtube-player 9, not served by any registry here): plays nothing, records the video it was asked for.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class YouTubePlayer {
    private final Set<YouTubePlayerListener> listeners = new CopyOnWriteArraySet<>();
    private String videoId;

    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /** Records the video; nothing plays, so no state follows until reportState. */
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
    }

    /** The id of the last video loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** Tells the listeners the player is in this state (a test stands in for the video's progress). */
    public void reportState(PlayerConstants.PlayerState state) {
        for (YouTubePlayerListener listener : listeners) {
            listener.onStateChange(state);
        }
    }

    void reportReady() {
        for (YouTubePlayerListener listener : listeners) {
            listener.onReady();
        }
    }
}
