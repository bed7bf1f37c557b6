/*
 * Audio-side download record. Its copy constructor copies twelve inherited fields one by one and
 * shares object references such as downloadBean rather than cloning them, so a parent field not
 * listed there is not carried over.
 */
package com.tallebex.apk.model;

import java.io.Serializable;

public class DownloadAudio extends DownloadMultimediaInfo implements Serializable {
    public DownloadAudio(){}
    public DownloadAudio(DownloadAudio p){
        this.quality = p.quality;
        this.format = p.format;
        this.codec = p.codec;
        this.readLength = p.readLength;
        this.fileName = p.fileName;
        this.downloadId = p.downloadId;
        this.downloadBean = p.downloadBean;
        this.createdAt = p.createdAt;
        this.url = p.url;
        this.savePath = p.savePath;
        this.contentLength = p.contentLength;
        this.status = p.status;
    }
}
