/*
 * Shared keys and codes for the download flow. Message codes tag Handler messages from the prepare
 * thread, and SEND_ keys name Bundle, Data and Intent extras. ACTION values serve both as worker
 * commands and as broadcast actions, and STATUS values are stored on each DownloadBean.
 */
package com.melsanor.downloadhelper;

/**
 * 常量类
 */
public class DownloadConstants {



    /**
     * Values of Message.what that DownloadPrepareThread sends after it has or has not pre-sized
     * the target file.
     */
    public static final int MSG_CREATE_DOWNLOAD_BEAN_OK = 1;
    public static final int MSG_CREATE_DOWNLOAD_BEAN_FAILED = -1;

    public static final int MSG_DOWNLOAD_FINISH = 2;
    public static final int MSG_DOWNLOAD_ERROR = 8;
    public static final String SEND_DOWNLOAD_BEAN = "send_download_bean";
    public static final String SEND_PROGRESS = "send_progress";
    public static final String SEND_DOWNLOAD_ID = "send_download_id";
    public static final String SEND_DOWNLOAD_URL = "send_download_url";
    public static final String SEND_DOWNLOAD_SAVEPATH = "send_download_savepath";
    public static final String SEND_DOWNLOAD_ERROR_MSG = "send_download_error_msg";
    public static final String SEND_READ_LENGTH = "send_read_length";
    /**
     * Not final: DownloadExecutor.setThreadCount overwrites it at runtime with no range check.
     */
    public static int THREAD_COUNT_DOWNLOAD = 5;//下载线程数量


    public static final String ACTION = "action";
    public static final String ACTION_DOWNLOAD_START = "action_download_start";
    public static final String ACTION_DOWNLOAD_STOP = "action_download_stop";
    public static final String ACTION_DOWNLOAD_UPDATE = "action_download_update";
    public static final String ACTION_DOWNLOAD_FINISH = "action_download_finish";
    public static final String ACTION_DOWNLOAD_ERROR = "action_download_error";
    public static final String ACTION_DOWNLOAD_WAITING = "action_download_waiting";
    public static final String ACTION_DOWNLOAD_CONNECTING = "action_download_connecting";

    /**
     * Stored task states. DownloadExecutor treats only STATUS_FINISH as downloaded, and it returns
     * -1, outside this 3 to 8 range, for unknown tasks.
     */
    public static final int STATUS_DOWNLOADING = 3; //正在下载
    public static final int STATUS_WAITING = 4;//等待下载
    public static final int STATUS_STOP = 5;//停止下载
    public static final int STATUS_ERROR = 6;//出错
    public static final int STATUS_FINISH = 7;//下载完成
    public static final int STATUS_CONNECTING = 8;

    /**
     * Also a mutable static setting rather than a constant.
     */
    public static int MAX_MISSION_COUNT = 3;//最大并发任务数量
}
