package com.tallebex.extractor.youtube.models.youtube.videoData;

/**
 * The player response's videoDetails; numbers arrive as text, as YouTube sends them.
 */
public class VideoDetails {
    private String videoId;
    private String title;
    private String author;
    private String lengthSeconds;
    private String viewCount;
    private Thumbnail thumbnail;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getLengthSeconds() {
        return lengthSeconds;
    }

    public String getViewCount() {
        return viewCount;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }
}
