/*
 * Carries the DownloadBean of a download that is waiting; that reference is its only state and can
 * be replaced after construction.
 */
package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

public class DownloadWaitingEvent {
    private DownloadBean downloadBean;

    public DownloadWaitingEvent(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }
}
