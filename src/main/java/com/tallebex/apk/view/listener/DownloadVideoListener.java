/*
 * Callback that hands a list of download missions to whoever starts them.
 */
package com.tallebex.apk.view.listener;

import com.tallebex.apk.model.DownloadMission;

import java.util.List;

public interface DownloadVideoListener {
    public void onDownloadClick(List<DownloadMission> downloads);
}
