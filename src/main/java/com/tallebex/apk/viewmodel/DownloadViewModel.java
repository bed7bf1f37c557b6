/*
 * Backs a tabbed downloads screen with four fixed tabs, each given its own DownloadFragment at
 * construction. It feeds the multi-select base through two methods: getItems loads the missions
 * for the current tab, and deleteItem deletes in two stages. A first delete moves a mission to the
 * deleted status, and a second removes its record and its video and audio files. An empty result
 * is replaced by one placeholder row, so an empty tab still shows something.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.GalleryUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.view.DownloadFragment;
import com.tallebex.apk.view.MultiSelectViewModel;

import java.util.ArrayList;
import java.util.List;

public class DownloadViewModel extends MultiSelectViewModel {
    /**
     * getItems reads this, so set it before asking for another tab's items.
     */
    public String currentTabName = TAB_DOWNLOADING;
    public MutableLiveData<String> switchTab=new MutableLiveData<>();
    public String getCurrentTabName() {
        return currentTabName;
    }

    public void setCurrentTabName(String currentTabName) {
        this.currentTabName = currentTabName;
    }

    public MutableLiveData<List> refresh=new MutableLiveData<>();
    public static final String TAB_DOWNLOADING = "Downloading";
    public static final String TAB_COMPLETED = "Completed";
    public static final String TAB_INTERRUPTED = "Interrupted";
    public static final String TAB_DELETED = "Deleted";
    /**
     * Tab order fixes fragment order: fragments.get(i) is built for tabs.get(i).
     */
    public List<String> tabs=new ArrayList<>();
    public List<DownloadFragment> fragments;
    public DownloadViewModel(Application application) {
        super(application);
        tabs.add(TAB_DOWNLOADING);
        tabs.add(TAB_COMPLETED);
        tabs.add(TAB_INTERRUPTED);
        tabs.add(TAB_DELETED);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(DownloadFragment.newInstance(tabs.get(i)));
        }
    }

    @Override
    public List getItems() {
        return getDownloads(currentTabName);
    }

    @Override
    public void deleteItem(Long id) {
        DownloadMission mission = DownloadMission.getDownloadVideoById(id);
        // A mission already removed has nothing left to delete.
        if (mission == null) return;
        // page status 6 marks a mission already moved to the deleted tab
        if (mission.getPageStatus() == DownloadMission.PAGE_STATUS_DELETE) {
            // The record is removed first; the file paths are then read from the in-memory
            // mission, and the gallery is refreshed after each file is deleted.
            mission.delete();
            if (mission.getDownloadVideo() != null) {
                FileUtil.deletefile(mission.getDownloadVideo().getSavePath());
                GalleryUtil.updateGallery(mission.getDownloadVideo().getSavePath());
            }
            if (mission.getDownloadAudio() != null) {
                FileUtil.deletefile(mission.getDownloadAudio().getSavePath());
                GalleryUtil.updateGallery(mission.getDownloadAudio().getSavePath());
            }

        } else {
            // A first delete only marks the mission; update stores the new status under its id, so
            // the next delete of the same id takes the branch above.
            mission.setPageStatus(DownloadMission.PAGE_STATUS_DELETE);
            mission.update(mission.getId());
        }
    }

    public List getDownloads(String tab) {
        List downloads;
        // An empty tab name falls back to the downloading list; an unknown name gives an empty
        // list, which then becomes the placeholder.
        if (StringUtil.isEmpty(tab)) {
            downloads = DownloadMission.getDownloading();
        } else {
            switch (tab) {
                case TAB_DOWNLOADING:
                    downloads = DownloadMission.getDownloading();
                    break;
                case TAB_COMPLETED:
                    downloads = DownloadMission.getDownloadCompleted();
                    break;
                case TAB_INTERRUPTED:
                    downloads = DownloadMission.getDownloadInterrupted();

                    break;
                case TAB_DELETED:
                    downloads = DownloadMission.getDownloadDeleted();

                    break;
                default:
                    downloads = new ArrayList<>();
                    break;
            }
        }
        if (Utils.checkListIsEmpty(downloads)) {
            downloads = new ArrayList<>();
            // The raw List lets a placeholder row stand where missions would be, so callers must
            // check an item's type before casting it to DownloadMission.
            ListAdapter.ListItem listItem = new ListAdapter.EmptyListItem(getApplication(), "Nothing");
            downloads.add(listItem);
        }
        return downloads;
    }
}
