/*
 * Drives the splash screen. prepareGroups starts a progress count from 0 to 100 and, at the same
 * time, fetches trending videos and then the category list into videoGroups. Each of the two paths
 * increments loaded when it ends. goMain posts the MainActivity intent, with videoGroups as the
 * "video_groups" extra, only once loaded reaches 2, so the path that ends last triggers navigation
 * whether the fetches succeeded or failed. When isOnWelcomeActivity is false, getCategorysData
 * reports results to the passed listener instead of calling goMain. getNotice separately posts
 * notice text to showNotice.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.BaseLoad;
import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.base.BaseViewModel;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.model.Video;
import com.tallebex.apk.model.VideoGroup;
import com.tallebex.apk.services.http.TallebexApiRepository;
import com.tallebex.apk.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class WelcomeViewModel extends BaseViewModel {
    /**
     * Pause between progress steps; the 101 steps from 0 to 100 make the count last at least about
     * 1.7 seconds (101 × 17 ms).
     */
    private static final long WELCOME_DELAY_MILLIS = 17L;
    private ArrayList<VideoGroup> videoGroups = new ArrayList<>();
    public MutableLiveData<Integer> updateProgress = new MutableLiveData<>();
    public MutableLiveData<Intent> goMainActivity = new MutableLiveData<>();
    public MutableLiveData<String> showNotice = new MutableLiveData<>();
    /**
     * Counts finished tasks: the progress count adds one and the category path adds one, whether
     * it succeeds or fails. It only grows, so goMain posts on every call once it is 2 or more.
     */
    private int loaded = 0;

    public WelcomeViewModel(Application application) {
        super(application);
    }

    public void prepareGroups() {
        continueUpdateProgress(0);
        getCategorysData(true, null);
    }

    private void continueUpdateProgress(int progress) {
        // new Handler() binds to the calling thread's Looper, so prepareGroups must be called on a
        // thread that has one, such as the main thread; each step schedules the next instead of
        // looping.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeViewModel.this.updateProgress.postValue(progress);
                if (progress < 100) {
                    continueUpdateProgress(progress + 1);
                } else {
                    loaded++;
                    goMain();
                }
            }
        }, WELCOME_DELAY_MILLIS);
    }

    private void goMain() {
        // Called when either task ends; the first call sees 1 and does nothing, and the second
        // posts the intent.
        if (loaded >= 2) {
            Intent intent = new Intent(getApplication(), MainActivity.class);
            intent.putExtra("video_groups", videoGroups);
            goMainActivity.postValue(intent);
        }
    }

    public void getNotice() {
        TallebexApiRepository.getInstance().getNotice(new BaseLoad<String>(this.compositeDisposable) {
            @Override
            public void loadSuccess(String res) {
                super.loadSuccess(res);
                WelcomeViewModel.this.showNotice.postValue(res);
            }

            @Override
            public void loadFailure(String error) {
                super.loadFailure(error);
            }
        });
    }

    public void getCategorysData(boolean isOnWelcomeActivity, @Nullable BaseLoadListener<List<VideoGroup>> loadListener) {
        TallebexApiRepository.getInstance().getTrends(null, new BaseLoad<VideoGroup>(this.compositeDisposable) {

            @Override
            public void loadSuccess(VideoGroup trends) {
                // The list starts fresh on every request; trending goes first with category id 0
                // and is skipped when it has no videos.
                videoGroups.clear();
                if (!Utils.checkListIsEmpty(trends.getVideos())) {
                    videoGroups.add(createGroup(0, "Trending", trends.getVideos(), trends.getPageToken()));
                }
                // Categories are requested only after trending succeeds, so this inner request and
                // the outer failure branch are the only places the fetch path increments loaded.
                TallebexApiRepository.getInstance().getCategoryList(new BaseLoad<List<VideoGroup>>(WelcomeViewModel.this.compositeDisposable) {
                    @Override
                    public void loadSuccess(List<VideoGroup> videoGroups) {
                        super.loadSuccess(videoGroups);
                        // The parameter shadows the field, hence the explicit
                        // WelcomeViewModel.this when appending.
                        for (VideoGroup group : videoGroups) {
                            WelcomeViewModel.this.videoGroups.add(createGroup(group.getCategoryId(), group.getTitle(), group.getVideos(), group.getPageToken()));
                        }
                        loaded++;
                        if (isOnWelcomeActivity) {
                            goMain();
                        } else {
                            if (loadListener != null) {
                                loadListener.loadSuccess(WelcomeViewModel.this.videoGroups);
                            }
                        }
                    }

                    @Override
                    public void loadFailure(String error) {
                        super.loadFailure(error);
                        // Failure still counts as finished, so the splash screen moves on with
                        // whatever trending group was collected.
                        loaded++;
                        if (isOnWelcomeActivity) {
                            goMain();
                        } else {
                            if (loadListener != null) {
                                loadListener.loadFailure(error);
                            }
                        }
                    }
                });
            }

            @Override
            public void loadFailure(String error) {
                super.loadFailure(error);
                // Trending failure also ends the fetch path; the category list is never requested,
                // and videoGroups stays empty because it was not cleared or filled.
                loaded++;
                if (isOnWelcomeActivity) {
                    goMain();
                } else {
                    if (loadListener != null) {
                        loadListener.loadFailure(error);
                    }
                }
            }
        });
    }

    private VideoGroup createGroup(Integer categoryId, String title, List<Video> videos, String token) {
        // Each video gets a back reference to its new group before the list is attached; videos is
        // iterated directly, so it must not be null.
        VideoGroup group = new VideoGroup(categoryId, title, token);
        group.setPageToken(token);
        group.setTitle(title);
        for (Video video : videos)
            video.setVideoGroup(group);
        group.setVideos(videos);
        return group;
    }
}
