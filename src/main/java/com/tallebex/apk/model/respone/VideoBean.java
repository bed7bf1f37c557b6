/*
 * Holds one listed video as read-only strings: there are no setters, and counts and the duration
 * are kept as text, so callers must parse them and handle null or empty values.
 */
package com.tallebex.apk.model.respone;

/**
 * A video item as the API host lists it (trend, category, recommend and search answers); the
 * counts arrive as digit strings.
 */
public class VideoBean {
    private String id;
    private String title;
    private String image;
    private String channel_title;
    private String channel_id;
    /**
     * A digit string, not a number; parse it before comparing or summing.
     */
    private String view_count;
    private String duration;
    private String description;
    private String published_at;
    private String like_count;
    private String dislike_count;
    /**
     * Kept as a String even though CategoryWithVideoRespone carries category_id as an Integer.
     */
    private String category_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getView_count() {
        return view_count;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getDislike_count() {
        return dislike_count;
    }

    public String getCategory_id() {
        return category_id;
    }
}
