/*
 * Carries one DownloadMission as a failure notice. The constructor and setter store the given
 * reference as is, without copying, and accept null.
 */
package com.tallebex.apk.event;

import com.tallebex.apk.model.DownloadMission;

public class MuxFailedEvent {
    DownloadMission downloadMission;

    public MuxFailedEvent(DownloadMission downloadMission) {
        this.downloadMission = downloadMission;
    }

    public DownloadMission getDownloadMission() {
        return downloadMission;
    }

    public void setDownloadMission(DownloadMission downloadMission) {
        this.downloadMission = downloadMission;
    }
}
