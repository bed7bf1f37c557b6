/*
 * Carries the DownloadBean of a download that has finished; that reference is its only state and
 * can be replaced after construction.
 */
package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

public class DownloadFinishEvent {
    private DownloadBean downloadBean;

    public DownloadFinishEvent(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }
}
