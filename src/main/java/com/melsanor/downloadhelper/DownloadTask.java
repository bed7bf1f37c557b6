/*
 * Splits one download into inclusive byte ranges, runs each range on its own thread in a fixed
 * pool, and reports progress by broadcasts sent explicitly to a receiver class in this app's
 * package. download() loads the saved ranges for the URL or creates new ones, starts a timer that
 * broadcasts percent done every second, and then submits one DownloadThread per range. Each thread
 * sends a Range GET, writes at its offset into the shared save file, and adds its bytes to the
 * shared readedLength counter. pause() and error() clear the threads' flags so that their read
 * loops stop. The thread whose end leaves no flag set broadcasts finish and posts to the handler
 * given at construction.
 */
package com.melsanor.downloadhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melsanor.downloadhelper.bean.DownloadBean;
import com.melsanor.downloadhelper.bean.DownloadThreadBean;
import com.melsanor.opensource.utils.LogUtil;
import com.melsanor.opensource.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 下载任务
 */

public class DownloadTask {

    /**
     * Upper bound on ranges per task; a larger request is cut to this value.
     */
    private final int MAX_THTREAD_COUNT = 25;

    /** 实际线程数量 */
    private int threadCount;

    /** 是否正在下载 */
    public boolean isDownLoading;

    /** 写文件时已经完成的字节长度 */
    private volatile AtomicLong readedLength;

    /** 上下文 */
    private Context context;

    /** 下载bean */
    private DownloadBean downloadBean;

    /** 线程列表 */
    private List<DownloadThread> downloadThreads;

    /** 该任务的Handler，用来返回消息给主线程 */
    private Handler handler;

    /** 线程池 */
    private ExecutorService executorService;

    /** 定时器 */
    private Timer timer;

    /** Set by the range thread that finishes the task, so that it finishes once. */
    private boolean isFinished;

    private String TAG = "DownloadTask";

    /**
     *
     * @param context 上下文
     * @param threadCount 线程数量
     * @param handler 消息处理器
     */
    public DownloadTask(@NonNull Context context, DownloadBean downloadBean, int threadCount, Handler handler) {
        // A count below 1 becomes 1, so the share division in download() never divides by zero.
        if (threadCount < 1) {
            threadCount = 1;
        }
        this.context = context;
        // The stored count ends up between 1 and 25; for example, a request for 40 becomes 25.
        this.threadCount = threadCount > MAX_THTREAD_COUNT ? MAX_THTREAD_COUNT : threadCount;
        this.handler = handler;
        readedLength = new AtomicLong();
        downloadThreads = new ArrayList<>();
        executorService = Executors.newFixedThreadPool(threadCount);
        // A cancelled java.util.Timer rejects new schedules, so the progress timer can run only
        // until pause, error or finish cancels it.
        timer = new Timer();
        this.downloadBean = downloadBean;
    }

    /**
     * 开始下载
     */
    public void download() {
        downloadBean.setStatus(DownloadConstants.STATUS_DOWNLOADING);
        // 检查该下载地址有没有保存的线程bean
        List<DownloadThreadBean> downloadThreadBeans = DownloadThreadBean.getDownloadThreadBeanByUrl(downloadBean.getUrl());
        // Saved ranges for this URL are reused as they are, with their own start, end and read
        // length, so a resumed download keeps its earlier split and threadCount plays no part.
        if (downloadThreadBeans == null || downloadThreadBeans.size() == 0) { // 如果没有任何记录 则新增线程信息
            // 计算每个线程应该负责的长度
            long threadContentLength = downloadBean.getContentLength() / threadCount;
            // 计算每个线程的start和end
            for (int i = 0; i < threadCount; i++) {
                long start, end;
                // Ranges are inclusive byte offsets. For a length of 103 and 4 threads, each share
                // is 25: 0-24, 25-49, 50-74, and the last thread takes 75-102, so it also absorbs
                // the remainder of the division.
                start = i * threadContentLength;
                DownloadThreadBean downloadThreadBean;
                // One thread covers the whole file, 0 to the last byte.
                if (threadCount == 1) {
                    // With a content length of 0 this range is 0 to -1, so its thread reads
                    // nothing, and a non-206 reply is not treated as an error.
                    downloadThreadBean = new DownloadThreadBean(downloadBean, 0, downloadBean.getContentLength() - 1);
                } else {
                    // 到最后一个线程时，其返回应该是结束位置即最后一个字节
                    if (i == threadCount - 1) {
                        end = downloadBean.getContentLength() - 1;
                    }
                    // 当前线程的结束位置应该比下个线程的开始位置少1
                    else {
                        end = (i + 1) * threadContentLength - 1;
                    }
                    downloadThreadBean = new DownloadThreadBean(downloadBean, start, end);
                }
                // The list is null only when the lookup returned null; an empty list from the
                // lookup is filled in place.
                if (downloadThreadBeans == null) {
                    downloadThreadBeans = new ArrayList<>();
                }
                downloadThreadBeans.add(downloadThreadBean);
                // Each new range is saved as soon as it is made, giving getDownloadThreadBeanByUrl
                // a record to return on a later start.
                downloadThreadBean.save();
            }
        }

        // CONNECTING replaces the DOWNLOADING status set above before updateSelf runs, so only
        // CONNECTING is stored here.
        downloadBean.setStatus(DownloadConstants.STATUS_CONNECTING);
        downloadBean.updateSelf();

        // 发送广播提示连接中
        sendBroadcast("action_download_connecting", null, downloadBean);


        // 每隔一秒发送一次进度和已读取长度
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.melsanor.downloadhelper.DownloadReceiver");
                intent.setAction("action_download_update");
                long contentLength = downloadBean.getContentLength();
                int progress;
                // A length of 0 gives 0% instead of dividing by zero. Multiplying before dividing
                // keeps integer precision: 512 of 2048 bytes gives 512*100/2048 = 25.
                if (contentLength == 0) {
                    progress = 0;
                } else {
                    progress = (int) (readedLength.get() * 100 / contentLength);
                }
                intent.putExtra("send_progress", progress);
                // The raw count is sent too, so a receiver can show bytes even when the length is
                // unknown.
                intent.putExtra("send_read_length", readedLength.get());
                intent.putExtra("send_download_bean", downloadBean);
                context.sendBroadcast(intent);
            }
        }, 1000, 1000);

        // Each saved range gets its own thread. The timer, the flags and the list are set before
        // any thread starts: a short range can end at once, and its end checks them all.
        if (downloadThreadBeans != null) {
            for (DownloadThreadBean info : downloadThreadBeans) {
                DownloadThread downLoadThread = new DownloadThread(info);
                downLoadThread.isDownLoading = true;
                isDownLoading = true;
                downloadThreads.add(downLoadThread);
            }
            for (DownloadThread downLoadThread : downloadThreads) {
                executorService.execute(downLoadThread);
            }
            // The pool's threads end once the range threads have run.
            executorService.shutdown();
        }
    }

    /**
     * 暂停
     */
    public void pause() {

        // The status is stored and broadcast before the flags are cleared, so a thread may write
        // one more buffer after the stop broadcast.
        downloadBean.setStatus(DownloadConstants.STATUS_STOP);
        downloadBean.updateSelf();

        sendBroadcast("action_download_stop", null, downloadBean);

        stopAllDownloadThread();
    }

    /**
     * 发生错误
     */
    public void error(String eroorMsg) {
        // The handler calls this after a range thread runs out of retries; the other threads stop
        // at their next buffer.
        downloadBean.setStatus(DownloadConstants.STATUS_ERROR);
        downloadBean.updateSelf();

        sendBroadcast("action_download_error", eroorMsg, downloadBean);

        stopAllDownloadThread();
    }

    /**
     * 停止所有下载
     */
    private void stopAllDownloadThread() {
        // A cleared flag makes that thread save its progress and leave run without running
        // checkIsAllOK itself.
        for (DownloadThread downloadThread : downloadThreads) {
            downloadThread.isDownLoading = false;
            isDownLoading = false;

            // Stops the per-second progress broadcasts for this task.
            timer.cancel();
        }
    }

    /**
     * 发送广播
     */
    private void sendBroadcast(String actionType, String errorMsg, DownloadBean downloadBean) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.melsanor.downloadhelper.DownloadReceiver");
        intent.setAction(actionType);
        intent.putExtra("send_download_bean", downloadBean);
        // The error extra is added only for non-empty text, so stop broadcasts carry no error key.
        if (!StringUtil.isEmpty(errorMsg)) {
            intent.putExtra("send_download_error_msg", errorMsg);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 获取文件长度
     * @return 返回文件长度
     */
    private long getFileContentLength(String dowloadUrl) {
        // -1 is returned when the request fails, and also when the server sends no length, since
        // getContentLengthLong reports -1 for an unknown length.
        long contentLength = -1;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(dowloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Asking for identity encoding requests an uncompressed body, so the reported length
            // counts the bytes that would be stored.
            conn.setRequestProperty("Accept-Encoding", "identity");
            contentLength = conn.getContentLengthLong();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return contentLength;
    }

    // 下载线程类
    public class DownloadThread extends Thread {

        /**
         * Holds one range's start, end and bytes read; the read count grows as data arrives and is
         * saved, which lets a restart resume mid-range.
         */
        public DownloadThreadBean downloadThreadBean;

        // 重试次数
        private int RETRY_MAX = 3;

        /**
         * Set by the task before the thread starts, cleared by stopAllDownloadThread from another
         * thread or by run on completion; volatile so that the read loop sees a pause at its next
         * buffer.
         */
        public volatile boolean isDownLoading;

        public DownloadThread(@NonNull DownloadThreadBean downloadThreadBean) {
            this.downloadThreadBean = downloadThreadBean;
        }

        @Override
        public void run() {

            if (downloadThreadBean == null) {
                return;
            }
            // Counts failed attempts across reconnects, and also limits the add of earlier saved
            // bytes to the first attempt.
            int retryCount = 0;

            // The label lets a pause leave both the read loop and the retry loop at once.
            RETRY:
            while (true) {
                HttpURLConnection conn = null;
                InputStream is = null;
                RandomAccessFile raf = null;
                try {
                    URL url = new URL(downloadThreadBean.getUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestMethod("GET");

                    // Resumes after what this range already holds: start 1000 with 300 bytes read
                    // requests bytes=1300-end, and the file is written from offset 1300.
                    long start = downloadThreadBean.getStart() + downloadThreadBean.getThreadReadLength();
                    long end = downloadThreadBean.getEnd();
                    conn.setRequestProperty("Range", "bytes=" + start + "-" + end);

                    // 单个文件
                    File file = new File(downloadThreadBean.getDownloadBean().getSavePath());
                    // In rwd mode, content writes go to the device synchronously. Each thread
                    // opens its own handle on the same file and writes only inside its own range.
                    raf = new RandomAccessFile(file, "rwd");
                    raf.seek(start);

                    // Adds the bytes saved in earlier sessions so overall progress includes them,
                    // once: on a retry they are already counted.
                    if (retryCount == 0) {
                        readedLength.addAndGet(downloadThreadBean.getThreadReadLength());
                    }
                    // Only a 206 partial response is read. Any other code fails the attempt, unless
                    // the range was already read in full.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        // 获取输入流并写文件
                        is = conn.getInputStream();
                        // 缓冲区
                        byte[] buffer = new byte[1024 << 2];
                        int len;
                        int bufferCount = 0;
                        // Each read of up to 4096 bytes is written, then counted both in the task
                        // total and in the range's own count.
                        while ((len = is.read(buffer)) != -1) {
                            bufferCount++;
                            // 写文件
                            raf.write(buffer, 0, len);
                            // 更新已读取长度
                            readedLength.addAndGet(len);
                            downloadThreadBean.setThreadReadLength(downloadThreadBean.getThreadReadLength() + len);
                            // The log compares bytes read with end - start, which is one less than
                            // the inclusive range size.
                            LogUtil.d(String.format("下载线程ID：%s \t 进度：%d / %d"
                                    , downloadThreadBean.getId()
                                    , downloadThreadBean.getThreadReadLength()
                                    , (downloadThreadBean.getEnd() - downloadThreadBean.getStart())));
                            // The range record is saved every tenth buffer, that is after at most
                            // 40960 bytes, which bounds how much a restart fetches again.
                            if (bufferCount == 10) {
                                bufferCount = 0;
                                // 保存记录
                                downloadThreadBean.updateSelf();
                            }
                            if (!isDownLoading) {
                                downloadThreadBean.updateSelf();
                                break RETRY;
                            }
                        }
                    } else if (start <= end) {
                        // Throwing here sends the attempt into the retry path below.
                        throw new IOException("response code: " + conn.getResponseCode());
                    }

                    // The thread clears its own flag before the check, so that checkIsAllOK counts
                    // it as done.
                    isDownLoading = false;

                    LogUtil.d(String.format("线程%d已完成", downloadThreadBean.getId()));

                    // 判断是否全部完成 (one range thread of the task at a time)
                    synchronized (DownloadTask.this) {
                        checkIsAllOK();
                    }

                    break;
                } catch (IOException e) {
                    // The first three IOExceptions reconnect from the saved offset. The fourth
                    // reports the error to the handler, which stops the whole task and frees its
                    // slot.
                    retryCount++;
                    // There is no delay between attempts; the loop reconnects at once from the
                    // range's saved read length.
                    if (retryCount > RETRY_MAX) {
                        e.printStackTrace();
                        // The message carries the bean, not the task; the handler looks the task
                        // up by the bean's id.
                        Message message = handler.obtainMessage(DownloadConstants.MSG_DOWNLOAD_ERROR, downloadBean);
                        message.getData().putString(DownloadConstants.SEND_DOWNLOAD_ERROR_MSG, e.getMessage());
                        message.sendToTarget();
                        break;
                    }
                    Log.d("DownloadThread", "第" + retryCount + "次尝试重新连接下载地址..");
                } finally {
                    // Cleanup runs after every attempt, including each break, so each retry opens
                    // a fresh connection and file handle.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    try {
                        if (raf != null) {
                            raf.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 判断是否下载完成
         */
        private void checkIsAllOK() {
            // The task finishes only when no thread still has its flag set, and only once. It then
            // broadcasts, stops the timer, deletes the saved ranges, stores the status and posts
            // message 2 to the handler.
            boolean allFinished = true;
            for (DownloadThread downloadThread : downloadThreads) {
                if (downloadThread.isDownLoading) {
                    allFinished = false;
                    break;
                }
            }

            if (allFinished && !isFinished) {
                isFinished = true;
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.melsanor.downloadhelper.DownloadReceiver");
                intent.setAction("action_download_finish");
                intent.putExtra("send_download_bean", downloadBean);
                context.sendBroadcast(intent);
                timer.cancel();
                // 把所有记录删除
                DownloadThreadBean.deleteDownloadThreadBeanByUrl(downloadThreadBean.getUrl());

                downloadBean.setStatus(DownloadConstants.STATUS_FINISH);
                downloadBean.updateSelf();

                handler.obtainMessage(DownloadConstants.MSG_DOWNLOAD_FINISH, downloadBean).sendToTarget();
            }
        }

    }
}
