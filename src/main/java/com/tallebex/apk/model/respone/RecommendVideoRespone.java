package com.tallebex.apk.model.respone;

/**
 * Answer of /api/v2/recommend-videos: videos related to a video.
 */
public class RecommendVideoRespone extends VideoListRespone<RecommendVideoRespone.DataBean> {
    /**
     * An empty subclass gives this answer its own item type; it adds no fields.
     */
    public static class DataBean extends VideoBean {
    }
}
