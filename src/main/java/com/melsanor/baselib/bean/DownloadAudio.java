/*
 * Holds one audio download on top of the fields inherited from DownloadMultimediaInfo.
 */
package com.melsanor.baselib.bean;

import java.io.Serializable;

public class DownloadAudio extends DownloadMultimediaInfo implements Serializable {

    public DownloadAudio() {
    }

    /**
     * Copies each listed inherited field by plain assignment, so reference-typed fields point at
     * the same objects as in download; a null download throws NullPointerException.
     */
    public DownloadAudio(DownloadAudio download) {
        this.quality = download.quality;
        this.format = download.format;
        this.codec = download.codec;
        this.readLength = download.readLength;
        this.fileName = download.fileName;
        this.downloadId = download.downloadId;
        this.downloadBean = download.downloadBean;
        this.createdAt = download.createdAt;
        this.url = download.url;
        this.savePath = download.savePath;
        this.contentLength = download.contentLength;
        this.status = download.status;
    }
}
