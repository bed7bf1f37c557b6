/*
 * Supplies a multi-select screen with the watch-later videos, read fresh from storage on each
 * call. Removing an item loads that video by id, clears its watch-later flag and saves it, so the
 * stored row is kept.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.MultiSelectViewModel;

import java.util.List;

import org.litepal.Operator;

public class WatchLaterViewModel extends MultiSelectViewModel {

    public WatchLaterViewModel(@NonNull Application application) {
        super(application);
    }

    public List<Video> getVideos() {
        return Video.getAllWatchLaterVideos();
    }

    @Override
    public List getItems() {
        return Video.getAllWatchLaterVideos();
    }

    @Override
    public void deleteItem(Long id) {
        Video video = Operator.find(Video.class, id);
        video.setInWatchLater(Video.STATUS_NOT_WATCH_LATER);
        video.save();
    }
}
