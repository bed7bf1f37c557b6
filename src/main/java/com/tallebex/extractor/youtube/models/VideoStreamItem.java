package com.tallebex.extractor.youtube.models;

/**
 * A video-only stream, e.g. quality label "720p".
 */
public class VideoStreamItem extends StreamItem {
    private String qualityLabel;

    public VideoStreamItem(String url, String mimeType, long contentLength, String qualityLabel) {
        super(url, mimeType, contentLength);
        this.qualityLabel = qualityLabel;
    }

    public String getQualityLabel() {
        return qualityLabel;
    }
}
