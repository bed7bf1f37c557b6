/*
 * Carries the DownloadBean of a download entering the connecting state; that reference is its only
 * state and can be replaced after construction.
 */
package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

public class DownloadConnectingEvent {
    private DownloadBean downloadBean;

    public DownloadConnectingEvent(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }
}
