package com.tallebex.apk.model;

/**
 * One stream of a download mission (its video or its audio); each subclass has its own table,
 * linked to the mission by downloadmission_id. The fields are the library's; the app also reads
 * the file name and keeps the save path.
 */
public class DownloadMultimediaInfo extends com.melsanor.baselib.bean.DownloadMultimediaInfo {

    /**
     * Empty for an MP3 stream until DownloadHandle builds a name from the title, quality, length
     * and format.
     */
    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Once a path is set, DownloadHandle keeps it on every restart.
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
