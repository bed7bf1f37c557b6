/*
 * Carries the DownloadBean of a download that has been stopped; that reference is its only state
 * and can be replaced after construction.
 */
package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

public class DownloadStopEvent {
    private DownloadBean downloadBean;

    public DownloadStopEvent(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }
}
