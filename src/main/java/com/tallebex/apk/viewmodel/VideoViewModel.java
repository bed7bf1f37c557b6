/*
 * Extends the list view model with the state of a playback screen: the current and next video, a
 * fullscreen flag and a description toggle. The current video is read once from the intent's
 * serialized extra and then cached, and putVideoInHistory records it in the local history. The
 * player init listener loads that video once the player is ready. When playback ends with
 * auto-play on and a next video set, it finishes the top activity and posts the next video. The
 * click listeners only forward their events into LiveData for the screen to observe.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.utils.Utils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.tallebex.apk.model.Video;

import java.util.List;

public class VideoViewModel extends VideoListViewModel {
    public Video nextVideo;
    public Video currentVideo;
    public boolean isAutoPlay;
    /**
     * Intent extra key under which the current video is passed in serialized form.
     */
    public static String VIDEO = "VIDEO";
    public boolean fullscreen = false;
    /**
     * Description toggle: 0 means the next click posts moreDescription, and 1 means it posts
     * lessDescription.
     */
    private int lessOrMore = 0;


    public MutableLiveData<Video> shareVideo;
    public MutableLiveData<View> downloadVideo;
    public MutableLiveData<View> action;
    public MutableLiveData<View> lessDescription;
    public MutableLiveData<View> moreDescription;
    public MutableLiveData showFullScreen;
    /**
     * Hides the inherited field of the same name, and the auto-play path posts to this one.
     */
    public MutableLiveData<Video> goVideoActivity;

    public VideoViewModel(@NonNull Application application) {
        super(application);
        this.shareVideo = new MutableLiveData<>();
        this.downloadVideo = new MutableLiveData<>();
        this.action = new MutableLiveData<>();
        this.lessDescription = new MutableLiveData<>();
        this.moreDescription = new MutableLiveData<>();
        this.showFullScreen = new MutableLiveData<>();
        this.goVideoActivity = new MutableLiveData<>();
    }

    /**
     * If a matching stored video exists, only that row's watch time is refreshed. The current
     * video is saved as a new history row only when no match is found.
     */
    public void putVideoInHistory() {
        if (null == currentVideo) {
            currentVideo = getCurrentVideo();
        }
        if (currentVideo != null && !checkIfVideoExist(currentVideo, true)) {
            currentVideo.setWatchAt(System.currentTimeMillis());
            currentVideo.setInHistory(Video.STATUS_IN_HISTORY);
            currentVideo.save();
        }
    }

    public Video getCurrentVideo() {
        if (null == currentVideo) {
            currentVideo = (Video) getIntent().getSerializableExtra(VideoViewModel.VIDEO);
        }
        return currentVideo;
    }

    /**
     * A video matches by channel title, description and publish time, and only the first match is
     * used. The history flag and watch time set on the match are persisted through update only
     * when needUpdate is true.
     */
    private boolean checkIfVideoExist(Video video, boolean needUpdate) {
        List<Video> videos = Video.getVideoBy(video.getChannelTitle(), video.getDescription(), video.getPublishedAt());
        if (!Utils.checkListIsEmpty(videos)) {
            Video videoExist = videos.get(0);
            videoExist.setInHistory(Video.STATUS_IN_HISTORY);
            if (needUpdate) {
                videoExist.setWatchAt(System.currentTimeMillis());
                videoExist.update(videoExist.getId());
            }
            return true;
        }
        return false;
    }

    public YouTubePlayerInitListener getYouTubePlayerInitListener() {
        return new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer youTubePlayer) {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Strips the watch-page URL prefix so that a full URL and a bare id both
                        // load, starting at 0 seconds.
                        String videoId = getCurrentVideo().getVideoId().replace("https://www.youtube.com/watch?v=", "");
                        youTubePlayer.loadVideo(videoId, 0);
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        if (state == PlayerConstants.PlayerState.ENDED && isAutoPlay && nextVideo != null) {
                            // Finishes whichever activity ViewManager reports as current before
                            // the next video is posted for a new screen.
                            ViewManager.getInstance().currentActivity().finish();
                            goVideoActivity.postValue(nextVideo);
                        }
                        super.onStateChange(state);
                    }

                });

            }
        };
    }

    public YouTubePlayerFullScreenListener getYouTubePlayerFullScreenListener() {
        return new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                fullscreen = true;
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                fullscreen = false;
            }
        };
    }

    public View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (lessOrMore == 0) {
                lessOrMore = 1;
                moreDescription.postValue(view);
            } else if (lessOrMore == 1) {
                lessOrMore = 0;
                lessDescription.postValue(view);
            }

        }
    };

    public View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareVideo.postValue(currentVideo);

        }
    };
    public View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            action.postValue(view);
        }
    };

    public View.OnClickListener downloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            downloadVideo.postValue(view);
        }
    };
}
