/*
 * Supplies the watch-history list to the shared multi-select screen using
 * Video.getAllHistoryVideos. Deleting an entry only clears the video's history flag and saves it,
 * so the Video record itself stays in the database.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.MultiSelectViewModel;

import java.util.List;

import org.litepal.Operator;

public class HistoryViewModel extends MultiSelectViewModel {

  public HistoryViewModel(Application application) {
    super(application);
  }

  @Override
  public List getItems() {
    return Video.getAllHistoryVideos();
  }

  @Override
  public void deleteItem(Long id) {
    Video video = Operator.find(Video.class, id);
    video.setInHistory(Video.STATUS_NOT_IN_HISTORY);
    video.save();
  }

  /**
   * Does the same as deleteItem but takes an Integer id.
   */
  public void deleteVideoFromList(Integer id) {
    Video video = Operator.find(Video.class, id);
    video.setInHistory(Video.STATUS_NOT_IN_HISTORY);
    video.save();
  }
}
