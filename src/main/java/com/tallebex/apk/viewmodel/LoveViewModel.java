/*
 * Supplies the loved-videos list to the shared multi-select screen. Removing an entry loads the
 * video through LitePal, clears its loved flag and saves it, so the record stays.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import com.tallebex.apk.model.Video;
import com.tallebex.apk.view.MultiSelectViewModel;

import java.util.List;

import org.litepal.Operator;

public class LoveViewModel extends MultiSelectViewModel {

  public LoveViewModel(Application application) {
    super(application);
  }

  @Override
  public List getItems() {
    return Video.getAllLoveVideos();
  }

  @Override
  public void deleteItem(Long id) {
    Video video = Operator.find(Video.class, id);
    video.setInLove(Video.STATUS_NOT_LOVED);
    video.save();
  }
}
