// Stand-in for com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView (android-youtube-player 9, not served by any registry here): an empty frame that hands out a player which reports ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new CopyOnWriteArraySet<>();
    private YouTubePlayer youTubePlayer;
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Posts onInitSuccess with the player, then onReady to the listeners it added by then. */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // The library loads the player into a WebView and calls back when it is ready; here
        // nothing loads, both callbacks come on the main thread's next turn, and
        // handleNetworkEvents is ignored.
        final YouTubePlayer player = new YouTubePlayer();
        youTubePlayer = player;
        mainHandler.post(() -> {
            initListener.onInitSuccess(player);
            player.reportReady();
        });
    }

    /** The player handed to the init listener, or null before initialize. */
    public YouTubePlayer getPlayer() {
        return youTubePlayer;
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // Drops pending callbacks and the player; the library's release also destroys its WebView.
        mainHandler.removeCallbacksAndMessages(null);
        youTubePlayer = null;
    }
}
