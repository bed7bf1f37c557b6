/*
 * Carries one DownloadMission as a success notice. The constructor and setter keep the given
 * reference itself, so later changes to the mission show through the event.
 */
package com.tallebex.apk.event;

import com.tallebex.apk.model.DownloadMission;

public class MuxSuccessEvent {
    DownloadMission downloadMission;

    public MuxSuccessEvent(DownloadMission downloadMission) {
        this.downloadMission = downloadMission;
    }

    public DownloadMission getDownloadMission() {
        return downloadMission;
    }

    public void setDownloadMission(DownloadMission downloadMission) {
        this.downloadMission = downloadMission;
    }
}
