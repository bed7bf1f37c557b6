package com.tallebex.extractor.youtube.models.youtube.videoData;

public class ThumbnailsItem {
    private String url;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }
}
