/*
 * Holds one video both as a Gson-mapped API object, using snake_case keys through @SerializedName,
 * and as a LitePal row. Three integer flags, each with its own timestamp, mark whether the video
 * is in history, loved or set to watch later. The static query helpers filter on a flag equal to 1
 * and sort newest first by the matching timestamp. Display helpers turn the raw view count and
 * publish value into short text. videoFromMap builds a Video from a raw map by renaming its key
 * and round-tripping it through JSON, and the videoGroup link lets VideoGroup replace its videos
 * as a batch.
 */
package com.tallebex.apk.model;

import com.google.gson.annotations.SerializedName;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.JsonUtil;
import com.melsanor.opensource.utils.TimeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class Video extends LitePalSupport implements IdInterface, ListAdapter.ListItem, Serializable {

    /**
     * Fields marked ignore get no LitePal column, so pageToken, categoryId and category exist only
     * on the in-memory object and are lost when a Video is read back from the database.
     */
    @Column(ignore = true)
    private String pageToken;
    @Column(ignore = true)
    private String categoryId;
    @Column(ignore = true)
    private String category;
    @SerializedName("like_count")
    private Integer likeCount;
    @SerializedName("dislike_count")
    private Integer dislikeCount;
    /**
     * Primitive LitePal row id, separate from videoId; videoFromMap moves an API "id" key to
     * "video_id" so the API identifier never lands here.
     */
    private long id;
    private String title;
    @SerializedName("video_id")
    private String videoId;
    private String image;
    @SerializedName("channel_title")
    private String channelTitle;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("view_count")
    private Long viewCount;
    private String duration;
    private String description;
    @SerializedName("published_at")
    private String publishedAt;
    private String rate;
    /**
     * The three flags are nullable, and their getters report null as 0; the query helpers match
     * only rows whose flag is 1.
     */
    @SerializedName("in_history")
    private Integer inHistory;
    @SerializedName("in_love")
    private Integer inLove;
    @SerializedName("in_watch_later")
    private Integer inWatchLater;
    private Long loveAt;
    private Long watchLaterAt;
    @SerializedName("watch_at")
    private Long watchAt;
    /**
     * All six constants resolve to just 1 or 0, so the history, love and watch-later flags share
     * one encoding; queries pass them as "1" via toString().
     */
    public static final Integer STATUS_WATCH_LATER = 1;
    public static final Integer STATUS_NOT_WATCH_LATER = 0;

    public static final Integer STATUS_IN_HISTORY = STATUS_WATCH_LATER;
    public static final Integer STATUS_NOT_IN_HISTORY = STATUS_NOT_WATCH_LATER;

    public static final Integer STATUS_LOVED = STATUS_IN_HISTORY;
    public static final Integer STATUS_NOT_LOVED = STATUS_NOT_IN_HISTORY;

    public Video() {
    }

    /**
     * Leaves id, the status flags, the timestamps and the group unset; the flags still read as 0
     * through their getters.
     */
    public Video(String title, String videoId, String img, String channelTitle, String channelId, Long viewCount, String duration, String description, String publishedAt, String rate, Integer likeCount, Integer dislikeCount) {
        this.title = title;
        this.videoId = videoId;
        this.image = img;
        this.channelTitle = channelTitle;
        this.channelId = channelId;
        this.viewCount = viewCount;
        this.duration = duration;
        this.description = description;
        this.publishedAt = publishedAt;
        this.rate = rate;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
    }

    public Long getWatchAt() {
        return watchAt;
    }

    public void setWatchAt(Long watchAt) {
        this.watchAt = watchAt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Every Video reports the same fixed item type, 2, to ListAdapter.
     */
    @Override
    public int getItemType() {
        return 2;
    }


    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public Long getViewCount() {
        return viewCount;
    }

    /**
     * Null gives "0" and values under 1000 give the bare number, both without the " Views" suffix;
     * otherwise 1500 gives exp 1 and 1.5, formatted "1.5k Views" using the default locale's
     * decimal separator.
     */
    public String getFormatViewCount() {
        if (viewCount == null) {
            return "0";
        }
        if (viewCount < 1000) return "" + viewCount;
        // The exponent is the number of full thousands; a value that rounds to 1000.0 takes the
        // next suffix, so 999999 gives "1.0M Views".
        int exp = (int) (Math.log(viewCount) / Math.log(1000));
        // The value is scaled to one decimal and compared with 10000 because "%.1f" would print
        // 999.95 and above as "1000.0".
        if (Math.round(viewCount / Math.pow(1000, exp) * 10) >= 10000) exp++;
        return String.format("%.1f%c", viewCount / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1)) + " Views";
    }


    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * A value shaped like digits followed by words is returned unchanged; anything else is parsed
     * by TimeUtil.getDate and reformatted as "MMM d, yyyy" with month names from the default
     * locale.
     */
    public String getPublishTime() {
        try {
            if (getPublishedAt().matches("^[0-9\\s]{1,}[A-Za-z\\s]{1,}[A-Za-z\\s]{1,}$")) {
                // Already plain text (digits followed by words), keep as is
                return getPublishedAt();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy");
            String formattedDate = simpleDateFormat.format(TimeUtil.getDate(getPublishedAt()));
            return formattedDate;
        } catch (NullPointerException ex) {
            return getPublishedAt();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }


    public String getImage() {
        return image;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(Integer dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Unboxes into the primitive field, so passing null throws a NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Many-to-one link to the owning group; deleteGroupVideos removes rows by its videogroup_id
     * column.
     */
    private VideoGroup videoGroup;

    /**
     * Mapping null to 0 lets callers compare the result with the STATUS constants without a null
     * check.
     */
    public Integer getInHistory() {
        return inHistory == null ? 0 : inHistory;
    }

    public void setInHistory(Integer inHistory) {
        this.inHistory = inHistory;
    }

    public Integer getInLove() {
        return inLove == null ? 0 : inLove;
    }

    public void setInLove(Integer inLove) {
        this.inLove = inLove;
    }

    public Integer getInWatchLater() {
        return inWatchLater == null ? 0 : inWatchLater;
    }

    public void setInWatchLater(Integer inWatchLater) {
        this.inWatchLater = inWatchLater;
    }

    public Long getLoveAt() {
        return loveAt;
    }

    public void setLoveAt(Long loveAt) {
        this.loveAt = loveAt;
    }

    public Long getWatchLaterAt() {
        return watchLaterAt;
    }

    public void setWatchLaterAt(Long watchLaterAt) {
        this.watchLaterAt = watchLaterAt;
    }

    public VideoGroup getVideoGroup() {
        return videoGroup;
    }

    public void setVideoGroup(VideoGroup videoGroup) {
        this.videoGroup = videoGroup;
    }

    /**
     * Filled from the "download_videos" key of the JSON.
     */
    @SerializedName("download_videos")
    private List<DownloadMission> downloadMissions;


    public List<DownloadMission> getDownloadMissions() {
        return downloadMissions;
    }

    public void setDownloadMissions(List<DownloadMission> downloadMissions) {
        this.downloadMissions = downloadMissions;
    }


    /**
     * Matches all three columns exactly and orders by watchAt, newest first; the false argument
     * skips eager loading, so associated models are not fetched.
     */
    public static List<Video> getVideoBy(String channelTitle, String description, String publishedAt) {
        List<Video> videos = Operator.where("channelTitle=? AND description=? AND publishedAt=?", channelTitle, description, publishedAt)
                .order("watchAt DESC")
                .find(Video.class, false);
        return videos;
    }

    /**
     * History videos, where inHistory is 1, ordered by most recent watchAt.
     */
    public static List<Video> getAllHistoryVideos() {
        return Operator.where("inHistory=?", Video.STATUS_IN_HISTORY.toString())
                .order("watchAt DESC").find(Video.class, false);
    }

    /**
     * Loved videos, ordered by loveAt rather than watchAt.
     */
    public static List<Video> getAllLoveVideos() {
        return Operator.where("inLove=?", Video.STATUS_LOVED.toString())
                .order("loveAt DESC").find(Video.class, false);
    }

    /**
     * Watch-later videos, ordered by watchLaterAt.
     */
    public static List<Video> getAllWatchLaterVideos() {
        return Operator.where("inWatchLater=?", Video.STATUS_WATCH_LATER.toString())
                .order("watchLaterAt DESC").find(Video.class, false);
    }

    /**
     * Eager load, so the video's associated group is fetched with it; returns null when no row has
     * this videoId.
     */
    public static Video getVideoByVideoId(String videoId) {
        Video video = Operator.where("videoId=?", videoId)
                .findFirst(Video.class, true);
        return video;
    }

    public static Video getVideoById(Integer id) {
        Video video = Operator.find(Video.class, id, true);
        return video;
    }

    public static List<Video> getVideosOfTag(String tag) {
        switch (tag) {
            case "downloading":
        }
        return new ArrayList<>();
    }

    public static Video videoFromMap(Map item) {
        item.put("video_id", item.get("id"));
        item.remove("id");
        String videoJson = JsonUtil.converJavaBeanToJson(item);
        Video newVideo = JsonUtil.parse(videoJson, Video.class);
        return newVideo;
    }

}
