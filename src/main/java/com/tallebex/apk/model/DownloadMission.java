/*
 * Persists one download job through LitePal and reads jobs back grouped by page status. Each
 * constructor fixes the media type, the starting process step, the creation time and the total
 * byte count from the attached video and/or audio record. The queries load mission rows without
 * associations, then attach each mission's first linked video and audio row with one lookup per
 * table. save writes the attached records before the mission row, so one call stores the whole
 * job.
 */
package com.tallebex.apk.model;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.Utils;

import java.io.Serializable;
import java.util.List;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DownloadMission extends LitePalSupport implements ListAdapter.ListItem, Serializable, IdInterface {
    /**
     * Page statuses select which list query returns a mission. A freshly built mission has status
     * 0, which none of the four status queries match until it is set.
     */
    public static final int PAGE_STATUS_DOWNLOADING = 1;
    public static final int PAGE_STATUS_COMPLETED = 4;
    public static final int PAGE_STATUS_ERROR = 5;
    public static final int PAGE_STATUS_DELETE = 6;
    /**
     * Media types, FFmpeg states and process steps take values 8 to 19, none shared with page
     * statuses or with each other.
     */
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_AUDIO = 9;
    public static final int TYPE_VIDEO_ONLY = 10;
    public static final int TYPE_MP3 = 11;
    public static final int FFMPEG_STATUS_TRANSFORM_MP3_WAITING = 12;
    public static final int FFMPEG_STATUS_TRANSFORMING_MP3 = 13;
    public static final int FFMPEG_STATUS_TRANSFORM_MP3_SUCCESS = 14;
    public static final int FFMPEG_STATUS_TRANSFORM_MP3_FAILED = 15;
    public static final int PROCESS_DOWNLOAD_VIDEO = 16;
    public static final int PROCESS_DOWNLOAD_AUDIO = 17;
    public static final int PROCESS_MUX_VIDEO_SUCCESS = 18;
    public static final int PROCESS_MUX_VIDEO_FAILED = 19;
    private String title;
    private String author;
    private long viewCount;
    private String duration;
    private String sourceUrl;
    private String imageUrl;


    private long id;
    /**
     * Edit-mode and check flags are excluded from the table, so they reset to false whenever a
     * mission is loaded from the database.
     */
    @Column(ignore = true)
    private boolean isEditMode;
    @Column(ignore = true)
    private boolean isCheck;
    private int pageStatus;
    private long createdAt;
    private long totalContentLength;
    private long totalReadLength;
    private int progress;
    private int multimediaType;
    /**
     * These attached records are filled in after a query by getDownloadMissionWithVideoAndAudio.
     */
    private DownloadVideo downloadVideo;
    private DownloadAudio downloadAudio;
    private long ffmpegTaskId;
    private int ffmpegStatus;
    private int ffmpegProgress;
    private Video video;
    private int processStatus;

    public DownloadMission() {
    }

    /**
     * Single-video job: total length equals the video's content length, the type is TYPE_VIDEO and
     * the process starts at PROCESS_DOWNLOAD_VIDEO.
     */
    public DownloadMission(@NonNull DownloadVideo downloadVideo) {
        setDownloadVideo(downloadVideo);
        setCreatedAt(System.currentTimeMillis());
        setTotalContentLength(downloadVideo.getContentLength());
        this.multimediaType = TYPE_VIDEO;
        this.processStatus = PROCESS_DOWNLOAD_VIDEO;
    }

    /**
     * Single-audio job: the audio record is stored as given, not copied, and the process starts at
     * PROCESS_DOWNLOAD_AUDIO.
     */
    public DownloadMission(@NonNull DownloadAudio downloadAudio) {
        setDownloadAudio(downloadAudio);
        setCreatedAt(System.currentTimeMillis());
        setTotalContentLength(downloadAudio.getContentLength());
        this.multimediaType = TYPE_AUDIO;
        this.processStatus = PROCESS_DOWNLOAD_AUDIO;

    }

    /**
     * Paired job: the audio is copied but the video is kept by reference, and the total length is
     * the sum. For example, 3,000,000 video bytes plus 500,000 audio bytes give 3,500,000. The
     * process starts with the video download.
     */
    public DownloadMission(@NonNull DownloadVideo downloadVideo, @NonNull DownloadAudio downloadAudio) {
        setDownloadVideo(downloadVideo);
        setDownloadAudio(new DownloadAudio(downloadAudio));
        setCreatedAt(System.currentTimeMillis());
        setTotalContentLength(downloadAudio.getContentLength() + downloadVideo.getContentLength());
        this.multimediaType = TYPE_VIDEO_ONLY;
        this.processStatus = PROCESS_DOWNLOAD_VIDEO;

    }

    public long getId() {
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

    public void setMultimediaType(int multimediaType) {
        this.multimediaType = multimediaType;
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

    public long getFFmpegTaskId() {
        return ffmpegTaskId;
    }

    public void setFFmpegTaskId(long ffmpegTaskId) {
        this.ffmpegTaskId = ffmpegTaskId;
    }

    public int getFfmpegStatus() {
        return ffmpegStatus;
    }

    public void setFfmpegStatus(int ffmpegStatus) {
        this.ffmpegStatus = ffmpegStatus;
    }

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

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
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
     * Returns null if no row has this id.
     */
    public static DownloadMission getDownloadVideoById(long id) {
        // Loads the row by primary key, then replaces its video and audio with the rows linked to
        // that id.
        DownloadMission downloadMission = Operator.find(DownloadMission.class, id);
        if (downloadMission != null) downloadMission = getDownloadMissionWithVideoAndAudio(downloadMission);

        return downloadMission;
    }

    public static List<DownloadMission> getDownloading() {

        // A non-eager find in ascending createdAt order, so the oldest job comes first. The
        // attached records are filled in afterwards, at a cost of two extra queries per mission.
        List<DownloadMission> downloadMissions = Operator.where("pageStatus=?", String.valueOf(PAGE_STATUS_DOWNLOADING)).order("createdAt").find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadMissions);
    }

    public static List<DownloadMission> getDownloadCompleted() {

        List<DownloadMission> downloadMissions = Operator.where("pageStatus=?", String.valueOf(PAGE_STATUS_COMPLETED)).order("createdAt").find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadMissions);

    }

    public static List<DownloadMission> getDownloadDeleted() {

        // Rows with status 6 stay in the table and are listed here, but downloadMissionIsExist
        // ignores them.
        List<DownloadMission> downloadMissions = Operator.where("pageStatus=?", String.valueOf(PAGE_STATUS_DELETE)).order("createdAt").find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadMissions);

    }

    public static List<DownloadMission> getDownloadInterrupted() {

        // Returns PAGE_STATUS_ERROR rows, oldest first.
        List<DownloadMission> downloadMissions = Operator.where("pageStatus=?", String.valueOf(PAGE_STATUS_ERROR)).order("createdAt").find(DownloadMission.class, false);
        return getDownloadMissionsWithVideoAndAudio(downloadMissions);

    }

    public static boolean downloadMissionIsExist(DownloadMission downloadMission) {
        // A mission counts as existing when a stored row has the same title, source URL and total
        // length and a downloading, completed or error status. For example, a matching row with
        // PAGE_STATUS_DELETE does not count, so the same job can be added again after that status
        // is set.
        List<DownloadMission> downloadMissions = Operator.where("title=? and sourceUrl=? and totalContentLength=? and ((pageStatus=?) or (pageStatus=?) or (pageStatus=?))",
                downloadMission.getTitle(),
                downloadMission.getSourceUrl(),
                String.valueOf(downloadMission.getTotalContentLength()),
                String.valueOf(PAGE_STATUS_DOWNLOADING),
                String.valueOf(PAGE_STATUS_COMPLETED),
                String.valueOf(PAGE_STATUS_ERROR)).order("createdAt").find(DownloadMission.class, false);
        return !Utils.checkListIsEmpty(downloadMissions);
    }

    @Override
    public int getItemType() {
        // A fixed view-type value for the list adapter; every mission reports 2.
        return 2;
    }

    public static List<DownloadMission> getAllDownloadMission() {
        // Has no status filter and no ordering, so rows come back in whatever order the database
        // returns. Every mission still gets its records attached.
        List<DownloadMission> downloadMissions = Operator.findAll(DownloadMission.class);
        return getDownloadMissionsWithVideoAndAudio(downloadMissions);
    }

    private static List<DownloadMission> getDownloadMissionsWithVideoAndAudio(List<DownloadMission> downloadMissions) {
        // Mutates each mission in place and returns the same list; n missions cost 2n extra
        // queries.
        for (DownloadMission downloadMission : downloadMissions) {
            getDownloadMissionWithVideoAndAudio(downloadMission);
        }
        return downloadMissions;
    }

    private static DownloadMission getDownloadMissionWithVideoAndAudio(DownloadMission downloadMission) {
        // Builds the column name downloadmission_id from the lowercased simple class name, so
        // renaming the class changes the column that is looked up.
        String linkId = DownloadMission.class.getSimpleName().toLowerCase();
        DownloadVideo downloadVideo =
                Operator.where(linkId + "_id=?",
                        String.valueOf(downloadMission.getId())).findFirst(DownloadVideo.class);
        DownloadAudio downloadAudio =
                Operator.where(linkId + "_id=?",
                        String.valueOf(downloadMission.getId())).findFirst(DownloadAudio.class);

        // Both fields are overwritten, so a mission with no linked row of a kind ends up holding
        // null for it.
        downloadMission.setDownloadVideo(downloadVideo);
        downloadMission.setDownloadAudio(downloadAudio);
        return downloadMission;
    }

    @Override
    public boolean save() {
        // The children are saved before the mission row. Their results are ignored, and only the
        // mission's own save result is returned.
        if (this.downloadVideo != null) this.downloadVideo.save();
        if (this.downloadAudio != null) this.downloadAudio.save();
        return super.save();
    }
}
