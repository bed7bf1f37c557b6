package com.tallebex.apk.model;

import com.melsanor.downloadhelper.bean.DownloadBean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * One stream of a download mission (its video or its audio); each subclass has its own table,
 * linked to the mission by downloadmission_id.
 */
public class DownloadMultimediaInfo extends LitePalSupport implements Serializable {
    protected String quality;
    protected String format;
    protected String codec;
    protected long readLength;
    protected String fileName;
    protected long downloadId;
    protected DownloadBean downloadBean;
    protected long createdAt;
    protected String url;
    protected String savePath;
    protected long contentLength;
    protected int status;

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
