/*
 * Stores a named category group that owns a list of Video rows, persisted through LitePal and
 * mapped from JSON. Static helpers load groups, eagerly for the main list and name lookup and
 * lazily otherwise, create groups from parsed JSON maps, and find one by category.
 * updateGroupVideos replaces a group's stored videos in a fixed order. It first deletes the rows
 * that point at the group's id, then saves each new video linked to this group, then saves the
 * group. The delete step does nothing while id is still 0, before the group's first save.
 */
package com.tallebex.apk.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

public class VideoGroup extends LitePalSupport implements IdInterface {
    private long id;
    private String title;
    /**
     * Starts as an empty list, so a group built in memory can be iterated before any videos are
     * attached.
     */
    private List<Video> videos = new ArrayList<>();

    @SerializedName("category_id")
    private Integer categoryId;

    /**
     * Has no ignore annotation, so unlike Video's pageToken it is stored with the group.
     */
    private String pageToken;

    public VideoGroup() {
    }

    public VideoGroup(Integer categoryId, String title) {
        this.categoryId = categoryId;
        this.title = title;
    }
    public VideoGroup(Integer categoryId, String title,String token) {
        this.categoryId = categoryId;
        this.title = title;
        this.pageToken=token;
    }

    public VideoGroup(String title) {
        this.title = title;
    }

    private long searchCount;

    public long getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(long searchCount) {
        this.searchCount = searchCount;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * Loads at most 50 groups with their videos, then points each video back at the group object
     * that holds it, so code given a video can reach its group without another query.
     */
    public static List<VideoGroup> getMainGroups() {
        List<VideoGroup> videoGroups =
                Operator.limit(50).find(VideoGroup.class, true);

        for (VideoGroup videoGroup : videoGroups) {
            for (Video video : videoGroup.getVideos()) {
                video.setVideoGroup(videoGroup);
            }
        }
        return videoGroups;
    }

    public static List<VideoGroup> getAllGroups() {
        // Lazy load: each group's videos are not filled from the database.
        List<VideoGroup> videoGroups = Operator.findAll(VideoGroup.class, false);
        return videoGroups;
    }

    public static VideoGroup findByName(String name) {
        // First group whose title equals name, loaded with its videos; null if none matches.
        VideoGroup videoGroup = Operator.where("title=?", name).findFirst(VideoGroup.class, true);
        return videoGroup;
    }

    /**
     * Starts null, and isLoad() returns it as is, so unboxing the result before any value is set
     * throws.
     */
    private Boolean isLoad;

    public Boolean isLoad() {
        return isLoad;
    }

    public void setLoad(Boolean load) {
        isLoad = load;
    }

    private Integer orderNum;

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Each map's "id" must be a String holding an integer, for example {"id":"10","title":"Music"}
     * gives categoryId 10. A number value fails the String cast. Groups are saved one by one, so a
     * failure leaves the earlier ones stored.
     */
    public static List<VideoGroup> insertBatchGroup(ArrayList<LinkedTreeMap> groups) {
        List<VideoGroup> gs = new ArrayList<>();
        for (LinkedTreeMap gp : groups) {
            VideoGroup vg = new VideoGroup(Integer.valueOf((String) gp.get("id")), (String) gp.get("title"));
            vg.save();
            gs.add(vg);
        }
        return gs;
    }

    public static VideoGroup findByCategory(Integer categoryId) {
        // A null categoryId throws on toString(); the match is loaded lazily, without videos, and
        // is null when none exists.
        VideoGroup videoGroup = Operator.where("categoryId=?", categoryId.toString()).findFirst(VideoGroup.class, false);
        return videoGroup;
    }

    public void updateGroupVideos(List<Video> videos) {
        // Must run before the new videos are saved: they are linked to this group's id, so
        // deleting afterwards would remove them too.
        deleteGroupVideos();
        for (Video newVideo :videos) {
            newVideo.setVideoGroup(this);
            newVideo.save();
        }
        this.setVideos(videos);
        // Saves the group after its videos, so its list and fields are persisted with the new set.
        save();
    }

    public void deleteGroupVideos(){
        // An id of 0 means the group has not been saved yet, so no rows can be linked to it.
        if (id!=0){
            Operator.deleteAll(Video.class, "videogroup_id=?", String.valueOf(id));
        }
    }
}
