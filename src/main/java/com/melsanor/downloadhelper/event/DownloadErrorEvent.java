/*
 * Carries a failed download's DownloadBean together with a message describing the failure; note
 * that the constructor takes the message first and the bean second, the reverse of the field
 * order.
 */
package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

public class DownloadErrorEvent {
    private DownloadBean downloadBean;

    private String errorMsg;

    public DownloadErrorEvent(String errorMsg, DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
        this.errorMsg = errorMsg;
    }


    public DownloadBean getDownloadBean() {
        return downloadBean;
    }

    public void setDownloadBean(DownloadBean downloadBean) {
        this.downloadBean = downloadBean;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
