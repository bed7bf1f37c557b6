/*
 * A LitePal-stored download task that groups an optional DownloadVideo and DownloadAudio with
 * display metadata, byte counts and separate page, process and FFmpeg status codes. The
 * constructors seed the creation time, total length, media type and process stage from the video
 * or audio part. The static finders select missions by pageStatus, oldest first, with eager
 * loading off, then attach the video and audio parts through extra queries on the linking column.
 * save() writes both parts before the mission row. The edit and check flags are kept out of the
 * table and exist only in memory.
 */
package com.melsanor.baselib.bean;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.IdInterface;
import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.Utils;

import java.io.Serializable;
import java.util.List;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DownloadMission extends LitePalSupport implements ListAdapter.ListItem, Serializable, IdInterface {

    /**
     * Values for pageStatus; each of the four status finders below selects by exactly one of
     * these.
     */
    public static final int PAGE_STATUS_DOWNLOADING = 1;

    public static final int PAGE_STATUS_COMPLETED = 4;

    public static final int PAGE_STATUS_ERROR = 5;

    public static final int PAGE_STATUS_DELETE = 6;

    /**
     * Values for ffmpegStatus during MP3 conversion; the waiting value 12 is declared further
     * down.
     */
    public static final int FFMPEG_STATUS_TRANSFORMING_MP3 = 13;

    public static final int FFMPEG_STATUS_TRANSFORM_MP3_SUCCESS = 14;

    public static final int FFMPEG_STATUS_TRANSFORM_MP3_FAILED = 15;

    /**
     * Values for processStatus; this class sets only the two download stages, in its constructors.
     */
    public static final int PROCESS_DOWNLOAD_VIDEO = 16;

    public static final int PROCESS_DOWNLOAD_AUDIO = 17;

    public static final int PROCESS_MUX_VIDEO_SUCCESS = 18;

    public static final int PROCESS_MUX_VIDEO_FAILED = 19;

    /**
     * Values for multimediaType; the constructors set TYPE_VIDEO or TYPE_AUDIO, and nothing here
     * sets TYPE_MP3.
     */
    public static final int TYPE_VIDEO = 8;

    public static final int TYPE_AUDIO = 9;

    public static final int TYPE_MP3 = 11;

    public static final int FFMPEG_STATUS_TRANSFORM_MP3_WAITING = 12;

    /**
     * Row id that LitePal assigns on save; the linked video and audio rows refer to it in their
     * downloadmission_id column, and it is 0 before the first save.
     */
    private long id;

    private String title;

    private String author;

    private long viewCount;

    /**
     * Set from System.currentTimeMillis in both media constructors; the finders sort on it
     * ascending, so the oldest mission comes first.
     */
    private long createdAt; // 创建时间

    private String duration;

    private String sourceUrl;

    private String imageUrl;

    /**
     * Seeded from the part's content length; it is also part of the duplicate check in
     * downloadMissionIsExist, where it is compared as a string.
     */
    private long totalContentLength; // bytes

    private long totalReadLength; // bytes

    private int multimediaType; // 媒体类型：视频，音频， mp3

    private int pageStatus; // 下载页面状态

    private int processStatus;

    /**
     * Not stored, so these flags read false whenever a mission is reloaded from the database.
     */
    @Column(ignore = true)
    private boolean isEditMode;

    @Column(ignore = true)
    private boolean isCheck;

    private int progress;

    /**
     * The finders do not load this through the query itself; they attach it by a separate lookup,
     * and save() writes it before the mission.
     */
    private DownloadVideo downloadVideo;

    private DownloadAudio downloadAudio;

    public DownloadMission() {
    }

    /**
     * Builds a video mission from the video's content length and the current time; pageStatus
     * stays 0 until set, so none of the status finders return it yet.
     */
    public DownloadMission(@NonNull DownloadVideo downloadVideo) {
        setDownloadVideo(downloadVideo);
        setCreatedAt(System.currentTimeMillis());
        setTotalContentLength(downloadVideo.getContentLength());
        multimediaType = TYPE_VIDEO;
        processStatus = PROCESS_DOWNLOAD_VIDEO;
    }

    /**
     * Audio counterpart of the video constructor, marking the mission TYPE_AUDIO at stage
     * PROCESS_DOWNLOAD_AUDIO.
     */
    public DownloadMission(@NonNull DownloadAudio downloadAudio) {
        setDownloadAudio(downloadAudio);
        setCreatedAt(System.currentTimeMillis());
        setTotalContentLength(downloadAudio.getContentLength());
        multimediaType = TYPE_AUDIO;
        processStatus = PROCESS_DOWNLOAD_AUDIO;
    }

    /**
     * Boxes the primitive id as a Long to meet IdInterface.
     */
    @Override
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createAt) {
        this.createdAt = createAt;
    }

    public int getMultimediaType() {
        return multimediaType;
    }

    public void setMultimediaType(int type) {
        this.multimediaType = type;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public DownloadVideo getDownloadVideo() {
        return downloadVideo;
    }

    public void setDownloadVideo(DownloadVideo downloadVideo) {
        this.downloadVideo = downloadVideo;
    }

    public DownloadAudio getDownloadAudio() {
        return downloadAudio;
    }

    public void setDownloadAudio(DownloadAudio downloadAudio) {
        this.downloadAudio = downloadAudio;
    }

    private long ffmpegTaskId;

    public long getFFmpegTaskId() {
        return ffmpegTaskId;
    }

    public void setFFmpegTaskId(long ffmpegTaskId) {
        this.ffmpegTaskId = ffmpegTaskId;
    }

    /**
     * Holds one of the FFMPEG_STATUS_* codes in its own column, separate from pageStatus and
     * processStatus.
     */
    private int ffmpegStatus;

    public int getFfmpegStatus() {
        return ffmpegStatus;
    }

    public void setFfmpegStatus(int ffmpegStatus) {
        this.ffmpegStatus = ffmpegStatus;
    }

    private int ffmpegProgress;

    public int getFfmpegProgress() {
        return ffmpegProgress;
    }

    public void setFfmpegProgress(int ffmpegProgress) {
        this.ffmpegProgress = ffmpegProgress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTotalContentLength() {
        return totalContentLength;
    }

    public void setTotalContentLength(long totalContentLength) {
        this.totalContentLength = totalContentLength;
    }

    public long getTotalReadLength() {
        return totalReadLength;
    }

    public void setTotalReadLength(long totalReadLength) {
        this.totalReadLength = totalReadLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The id must belong to a stored mission: the part lookup calls getId on whatever find
     * returns.
     */
    public static DownloadMission getDownloadVideoById(long id) {
        DownloadMission downloadVideoMission = Operator.find(DownloadMission.class, id);
        return getDownloadMissionWithVideoAndAudio(downloadVideoMission);
    }

    /**
     * Missions on the downloading page, oldest first, with their parts attached afterwards because
     * eager loading is off.
     */
    public static List<DownloadMission> getDownloading() {
        List<DownloadMission> downloadVideoMissions =
                Operator.where("pageStatus=?", Integer.valueOf(DownloadMission.PAGE_STATUS_DOWNLOADING).toString())
                        .order("createdAt")
                        .find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadVideoMissions);
    }

    /**
     * Same query as getDownloading, for PAGE_STATUS_COMPLETED.
     */
    public static List<DownloadMission> getDownloadCompleted() {
        List<DownloadMission> downloadVideoMissions =
                Operator.where("pageStatus=?", Integer.valueOf(DownloadMission.PAGE_STATUS_COMPLETED).toString())
                        .order("createdAt")
                        .find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadVideoMissions);
    }

    /**
     * Same query for PAGE_STATUS_DELETE.
     */
    public static List<DownloadMission> getDownloadDeleted() {
        List<DownloadMission> downloadVideoMissions =
                Operator.where("pageStatus=?", Integer.valueOf(DownloadMission.PAGE_STATUS_DELETE).toString())
                        .order("createdAt")
                        .find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadVideoMissions);
    }

    /**
     * Here "interrupted" means pageStatus PAGE_STATUS_ERROR.
     */
    public static List<DownloadMission> getDownloadInterrupted() {
        List<DownloadMission> downloadVideoMissions =
                Operator.where("pageStatus=?", Integer.valueOf(DownloadMission.PAGE_STATUS_ERROR).toString())
                        .order("createdAt")
                        .find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadVideoMissions);
    }

    /**
     * True when a mission with the same title, sourceUrl and totalContentLength is on the
     * downloading, completed or error page. Deleted missions do not count, so a deleted item can
     * be queued again: an old row with pageStatus 6 still yields false.
     */
    public static boolean downloadMissionIsExist(DownloadMission downloadVideoMission) {
        List<DownloadMission> downloadVideoMissions =
                Operator.where("title=? and sourceUrl=? and totalContentLength=? and ((pageStatus=?) or (pageStatus=?) or (pageStatus=?))",
                        downloadVideoMission.getTitle(),
                        downloadVideoMission.getSourceUrl(),
                        String.valueOf(downloadVideoMission.getTotalContentLength()),
                        Integer.valueOf(DownloadMission.PAGE_STATUS_DOWNLOADING).toString(),
                        Integer.valueOf(DownloadMission.PAGE_STATUS_COMPLETED).toString(),
                        Integer.valueOf(DownloadMission.PAGE_STATUS_ERROR).toString())
                        .order("createdAt")
                        .find(DownloadMission.class, false);
        return !Utils.checkListIsEmpty(downloadVideoMissions);
    }

    /**
     * Every mission reports the same item type, 2.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * All missions regardless of page, in the order findAll returns them, each with its parts
     * attached.
     */
    public static List<DownloadMission> getAllDownloadMission() {
        List<DownloadMission> downloadVideoMissions = Operator.findAll(DownloadMission.class);
        return getDownloadMissionsWithVideoAndAudio(downloadVideoMissions);
    }

    /**
     * Changes each mission in place and returns the same list, so an empty list comes back
     * unchanged. Each mission costs two queries, so 50 missions mean 100 lookups.
     */
    private static List<DownloadMission> getDownloadMissionsWithVideoAndAudio(List<DownloadMission> downloadVideoMissions) {
        for (DownloadMission downloadVideoMission: downloadVideoMissions) {
            getDownloadMissionWithVideoAndAudio(downloadVideoMission);
        }
        return downloadVideoMissions;
    }

    private static DownloadMission getDownloadMissionWithVideoAndAudio(DownloadMission downloadVideoMission) {
        // The lowercased simple class name gives downloadmission, so both lookups filter on
        // downloadmission_id.
        String linkId = DownloadMission.class.getSimpleName().toLowerCase();
        // findFirst gives null when no row of that type links to this mission, so an audio-only
        // mission ends with downloadVideo null.
        DownloadVideo downloadVideo =
                Operator.where(linkId + "_id=?", String.valueOf(downloadVideoMission.getId()))
                        .findFirst(DownloadVideo.class);
        DownloadAudio downloadAudio =
                Operator.where(linkId + "_id=?", String.valueOf(downloadVideoMission.getId()))
                        .findFirst(DownloadAudio.class);
        // Replaces any parts already held, even with null.
        downloadVideoMission.setDownloadVideo(downloadVideo);
        downloadVideoMission.setDownloadAudio(downloadAudio);
        return downloadVideoMission;
    }

    /**
     * Saves each present part first, then the mission. The parts' results are ignored, so the
     * mission row is written even if a part fails, and only the mission's own result is returned.
     */
    @Override
    public boolean save() {
        if (downloadVideo != null) {
            downloadVideo.save();
        }
        if (downloadAudio != null) {
            downloadAudio.save();
        }
        return super.save();
    }
}
