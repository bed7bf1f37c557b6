package com.tallebex.apk.services.http.download;

import android.os.Bundle;

import com.melsanor.downloadhelper.DownloadConstants;
import com.melsanor.downloadhelper.DownloadExecutor;
import com.melsanor.downloadhelper.event.DownloadErrorEvent;
import com.melsanor.downloadhelper.event.DownloadFinishEvent;
import com.melsanor.downloadhelper.event.DownloadProgressEvent;
import com.melsanor.downloadhelper.event.DownloadStopEvent;
import com.melsanor.ffmpeg.FFmpegExecutor;
import com.melsanor.ffmpeg.FFmpegUtil;
import com.melsanor.opensource.constants.FileConstants;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.constants.ConfigConstants;
import com.tallebex.apk.event.MuxFailedEvent;
import com.tallebex.apk.event.MuxSuccessEvent;
import com.tallebex.apk.model.DownloadMission;
import com.tallebex.apk.model.DownloadMultimediaInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.Operator;

/**
 * Runs one download mission: saves it, downloads its stream through DownloadExecutor and, for a
 * video-only mission, downloads the video, then the paired audio, then muxes both with ffmpeg.
 * Between start and end it follows the download events of the url it is downloading.
 */
public class DownloadHandle {
    /**
     * FFmpegExecutor has one callback for all tasks, so mux results are routed by task id.
     */
    private static final Map<Long, DownloadHandle> muxingHandles = new HashMap<>();
    /**
     * This callback is shared by all handles. Its replies, like the EventBus handlers, run on the
     * main thread, so the plain HashMap is only touched there.
     */
    private static final FFmpegExecutor.Callback muxCallback = new FFmpegExecutor.Callback() {
        @Override
        public void onSuccess(Bundle data) {
            // Success, failure and cancel end a task, so the handle is removed; progress only
            // reads it.
            DownloadHandle handle = muxingHandles.remove(data.getLong("taskId"));
            if (handle != null) handle.muxEnd(true);
        }

        @Override
        public void onFailure(Bundle data) {
            DownloadHandle handle = muxingHandles.remove(data.getLong("taskId"));
            if (handle != null) handle.muxEnd(false);
        }

        @Override
        public void onProgress(Bundle data) {
            DownloadHandle handle = muxingHandles.get(data.getLong("taskId"));
            if (handle != null) {
                // The float is truncated: a progress of 42.9 is stored as 42. The mission is saved
                // on every reply.
                handle.downloadMission.setFfmpegProgress((int) data.getFloat("progress"));
                handle.downloadMission.save();
            }
        }

        @Override
        public void onCancel(Bundle data) {
            DownloadHandle handle = muxingHandles.remove(data.getLong("taskId"));
            if (handle != null) handle.muxEnd(false);
        }
    };

    private DownloadMission downloadMission;

    public DownloadHandle(DownloadMission downloadMission) {
        this.downloadMission = downloadMission;
    }

    /**
     * Starts the mission, or restarts it after a stop or an error at the step it had reached.
     */
    public void downloadStart() {
        String downloadPath = (String) SPUtil.getInstance().get(ConfigConstants.DOWNLOAD_PATH, FileConstants.DOWNLOAD);
        // The thread count stored in the settings outlives the app's process; the engine's does not.
        DownloadExecutor.getInstance().setThreadCount((int) SPUtil.getInstance().get(ConfigConstants.THREAD_NUMBER, DownloadConstants.THREAD_COUNT_DOWNLOAD));
        // Both streams get their paths before the start; a stream that already has one keeps it,
        // so a restart reuses the same files.
        setSavePath(downloadMission.getDownloadVideo(), downloadPath);
        setSavePath(downloadMission.getDownloadAudio(), downloadPath);
        downloadMission.setPageStatus(DownloadMission.PAGE_STATUS_DOWNLOADING);
        downloadMission.save();
        if (downloadMission.getMultimediaType() == DownloadMission.TYPE_VIDEO_ONLY) {
            // The executor handles its replies on the thread that creates it: this (main) one.
            FFmpegExecutor.getInstance(Utils.getContext()).setOnCmdExecListener(muxCallback);
        }
        // EventBus refuses to register a subscriber twice, and this method also runs on restarts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The current stream follows the process status, so a restart resumes at the audio step.
        DownloadMultimediaInfo current = currentStream();
        DownloadExecutor.getInstance().downloadStart(Utils.getContext(), current.getUrl(), current.getSavePath());
    }

    private void setSavePath(DownloadMultimediaInfo info, String downloadPath) {
        // A missing stream, such as the video of an audio mission, and a stream whose path is
        // already set are left alone.
        if (info == null || info.getSavePath() != null) {
            return;
        }
        // The MP3 stream comes without a file name; it gets one in the form the others have.
        if (StringUtil.isEmpty(info.getFileName())) {
            // Example: quality "128k", length 3000000 and format "mp3" give the formatted title +
            // "_128k_3000000.mp3".
            info.setFileName(FileUtil.formatFilename(downloadMission.getTitle()) + "_" + info.getQuality()
                    + "_" + info.getContentLength() + "." + info.getFormat());
        }
        info.setSavePath(downloadPath + "/" + info.getFileName());
    }

    /**
     * The stream being downloaded: the audio of an audio mission or of a video-only mission past
     * its video step, else the video.
     */
    private DownloadMultimediaInfo currentStream() {
        if (downloadMission.getMultimediaType() == DownloadMission.TYPE_AUDIO
                || downloadMission.getProcessStatus() == DownloadMission.PROCESS_DOWNLOAD_AUDIO) {
            return downloadMission.getDownloadAudio();
        }
        return downloadMission.getDownloadVideo();
    }

    private boolean isCurrent(String url) {
        // Events for other downloads are ignored, and so is a null url.
        return url != null && url.equals(currentStream().getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProgressEvent(DownloadProgressEvent event) {
        // deleted() reads the stored mission on every progress event.
        if (!isCurrent(event.getDownloadBean().getUrl()) || deleted()) return;
        long readLength = event.getReadLength();
        // The audio of a video-only mission follows its whole video.
        if (currentStream() == downloadMission.getDownloadAudio() && downloadMission.getDownloadVideo() != null) {
            readLength += downloadMission.getDownloadVideo().getContentLength();
        }
        downloadMission.setTotalReadLength(readLength);
        long total = downloadMission.getTotalContentLength();
        // With no known total, the engine's own percent is used. Integer division rounds down: 999
        // of 1000 gives 99.
        downloadMission.setProgress(total > 0 ? (int) (readLength * 100 / total) : event.getProgress());
        downloadMission.save();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFinishEvent(DownloadFinishEvent event) {
        if (!isCurrent(event.getDownloadBean().getUrl()) || deleted()) return;
        if (downloadMission.getMultimediaType() != DownloadMission.TYPE_VIDEO_ONLY) {
            finish(DownloadMission.PAGE_STATUS_COMPLETED);
        } else if (downloadMission.getProcessStatus() == DownloadMission.PROCESS_DOWNLOAD_VIDEO) {
            downloadMission.setProcessStatus(DownloadMission.PROCESS_DOWNLOAD_AUDIO);
            downloadMission.save();
            DownloadMultimediaInfo audio = downloadMission.getDownloadAudio();
            DownloadExecutor.getInstance().downloadStart(Utils.getContext(), audio.getUrl(), audio.getSavePath());
        } else {
            // The mux result arrives through muxCallback, not EventBus, so this handle stops
            // listening to downloads.
            EventBus.getDefault().unregister(this);
            mux();
        }
    }

    /**
     * True when the user deleted the mission while it ran: its download is stopped, and this
     * handle no longer saves its own copy over the stored status.
     */
    private boolean deleted() {
        // A row that no longer exists counts as deleted too.
        DownloadMission stored = Operator.find(DownloadMission.class, downloadMission.getId());
        if (stored != null && stored.getPageStatus() != DownloadMission.PAGE_STATUS_DELETE) return false;
        EventBus.getDefault().unregister(this);
        DownloadExecutor.getInstance().downloadStop(Utils.getContext(), currentStream().getUrl());
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStopEvent(DownloadStopEvent event) {
        // A stopped mission stays in the downloading list; its start button makes a new handle.
        if (isCurrent(event.getDownloadBean().getUrl())) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadErrorEvent(DownloadErrorEvent event) {
        if (isCurrent(event.getDownloadBean().getUrl())) finish(DownloadMission.PAGE_STATUS_ERROR);
    }

    private void finish(int pageStatus) {
        // finish is also reached from muxEnd, after the handle has already unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (pageStatus == DownloadMission.PAGE_STATUS_COMPLETED) {
            // A completed mission shows 100 and its full length, whatever the last progress event
            // said.
            downloadMission.setProgress(100);
            downloadMission.setTotalReadLength(downloadMission.getTotalContentLength());
        }
        downloadMission.setPageStatus(pageStatus);
        downloadMission.save();
    }

    /**
     * The mux output, "<name>(mux).<ext>" beside the video, which it replaces when done.
     */
    private String muxPath() {
        // The path must contain a dot; with none, lastIndexOf gives -1 and substring throws.
        // Example: "clip_720p.mp4" gives "clip_720p" + EXTENSION_MUX + ".mp4".
        String videoPath = downloadMission.getDownloadVideo().getSavePath();
        int dot = videoPath.lastIndexOf('.');
        return videoPath.substring(0, dot) + FFmpegUtil.EXTENSION_MUX + videoPath.substring(dot);
    }

    private void mux() {
        String duration = downloadMission.getDuration();
        // Only the part before the dot is used: "215000.5" gives 215000, and an empty duration
        // gives 0. Text that is not a number throws, and a value past the int range wraps on the
        // cast.
        int durationMs = StringUtil.isEmpty(duration) ? 0 : (int) Long.parseLong(duration.split("\\.")[0]);
        long taskId = FFmpegExecutor.getInstance(Utils.getContext()).mux(downloadMission.getDownloadVideo().getSavePath(),
                downloadMission.getDownloadAudio().getSavePath(), muxPath(), durationMs);
        // Replies are handled on this same main thread, so the handle is in the map before any
        // reply for taskId is read.
        muxingHandles.put(taskId, this);
        downloadMission.setFFmpegTaskId(taskId);
        downloadMission.save();
    }

    private void muxEnd(boolean success) {
        String videoPath = downloadMission.getDownloadVideo().getSavePath();
        File muxFile = new File(muxPath());
        // Each step runs only if the one before it succeeded: the old video is deleted, then the
        // mux file takes its name.
        success = success && new File(videoPath).delete() && muxFile.renameTo(new File(videoPath));
        // On failure the video stays, without sound; the card says so.
        if (!success) muxFile.delete();
        downloadMission.setProcessStatus(success ? DownloadMission.PROCESS_MUX_VIDEO_SUCCESS
                : DownloadMission.PROCESS_MUX_VIDEO_FAILED);
        // The mission is completed either way; the process status tells whether the sound was
        // added.
        finish(DownloadMission.PAGE_STATUS_COMPLETED);
        // Posted after the save, so listeners read the final stored state.
        EventBus.getDefault().post(success ? new MuxSuccessEvent(downloadMission) : new MuxFailedEvent(downloadMission));
    }
}
