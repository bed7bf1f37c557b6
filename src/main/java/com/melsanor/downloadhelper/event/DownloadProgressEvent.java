package com.melsanor.downloadhelper.event;

import com.melsanor.downloadhelper.bean.DownloadBean;

/**
 * Posted once a second while a download runs: percent done (0..100) and bytes read so far.
 */
public class DownloadProgressEvent {
    /**
     * An integer percent: 512 of 2048 bytes read gives 25.
     */
    private int progress;
    private long readLength;
    /**
     * The task it belongs to, so listeners can tell concurrent downloads apart.
     */
    private DownloadBean downloadBean;

    public DownloadProgressEvent(int progress, long readLength, DownloadBean downloadBean) {
        this.progress = progress;
        this.readLength = readLength;
        this.downloadBean = downloadBean;
    }

    public int getProgress() {
        return progress;
    }

    public long getReadLength() {
        return readLength;
    }

    public DownloadBean getDownloadBean() {
        return downloadBean;
    }
}
