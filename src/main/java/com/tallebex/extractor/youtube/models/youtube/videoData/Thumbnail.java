package com.tallebex.extractor.youtube.models.youtube.videoData;

import java.util.List;

/**
 * The thumbnails of a video in their different sizes.
 */
public class Thumbnail {
    private List<ThumbnailsItem> thumbnails;

    public List<ThumbnailsItem> getThumbnails() {
        return thumbnails;
    }
}
