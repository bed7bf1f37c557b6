/*
 * Runs download start and stop requests as WorkManager work, keyed by the bean id in the input
 * data. A start registers a DownloadTask in the static map and then blocks in put until the
 * bounded queue has room, which caps how many downloads get past waiting. It then hands the bean
 * to a DownloadPrepareThread along with the main-looper handler. That handler reacts to outcome
 * messages: a ready bean runs download(), while an error or a finish removes the task and takes
 * one object back out of the queue. A stop pauses the task, removes it and frees its slot in the
 * same way.
 */
package com.melsanor.downloadhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melsanor.downloadhelper.bean.DownloadBean;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The task map and the slot queue are static, so they are shared by every worker instance; the
 * map is used only while holding its lock.
 */
public class DownloadWorker extends Worker {

    /**
     * Keyed by bean id; an entry lives from registration until a stop, an error or a finish
     * removes it.
     */
    private static final LongSparseArray<DownloadTask> downloadTaskMap = new LongSparseArray<>();
    private static final ArrayBlockingQueue<Object> arrayBlockingQueue;
    static {
        // 最大同时下载任务数量
        arrayBlockingQueue = new ArrayBlockingQueue<>(DownloadConstants.MAX_MISSION_COUNT);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread sent the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        // Every message is handled under the task map's lock, which the workers hold too.
        @Override
        public void dispatchMessage(Message msg) {
            synchronized (downloadTaskMap) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {

            // Every message is expected to carry a DownloadBean in obj; the task is then found by
            // that bean's id.
            DownloadBean downloadBean = (DownloadBean) msg.obj;

            DownloadTask downloadTask = downloadTaskMap.get(downloadBean.getId());

            switch (msg.what) {
                case DownloadConstants.MSG_CREATE_DOWNLOAD_BEAN_FAILED:
                case DownloadConstants.MSG_DOWNLOAD_ERROR:
                    // A failed bean creation and a range error both go through error() when a task
                    // exists; a null bundle is reported as "unknown".
                    if (downloadTask != null) {
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            String errorMsg = msg.getData().getString("send_download_error_msg");
                            downloadTask.error(errorMsg);
                        } else {
                            downloadTask.error("unknown");
                        }
                    }
                    // 出错后同样移除任务并释放下载位置
                case DownloadConstants.MSG_DOWNLOAD_FINISH:
                    // Each slot taken by put is released by exactly one take: a task no longer in
                    // the map was stopped, and the stop released its slot.
                    if (downloadTask == null) {
                        break;
                    }
                    downloadTaskMap.delete(downloadBean.getId());

                    try {
                        arrayBlockingQueue.take();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;
                case DownloadConstants.MSG_CREATE_DOWNLOAD_BEAN_OK:
                    // A task stopped before its bean was ready is no longer in the map, so its
                    // late OK message starts nothing.
                    if (downloadTask == null) {
                        break;
                    }
                    downloadTask.download();
                    break;
            }
        }
    };

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String action = data.getString("action");
        // A missing action fails the work; an unknown action matches no case and returns success.
        if (action == null) {
            return Result.failure();
        }
        try {
            switch (action) {
                case "action_download_start":

                    // A missing id reads as 0, which is rejected below.
                    long downloadBeanId = data.getLong("send_download_id", 0);
                    DownloadBean downloadBean;
                    // The check and the registration are one step, so two starts of the same id
                    // cannot both pass the check.
                    synchronized (downloadTaskMap) {
                        // 检查该下载是否已被执行
                        if (checkIsDownoadExist(downloadBeanId)) {
                            return Result.failure();
                        }

                        if (downloadBeanId == 0) {
                            return Result.failure();
                        }

                        downloadBean = DownloadBean.getDownloadBeanById(downloadBeanId);
                        // 初始下载状态设置为等待状态
                        downloadBean.setStatus(DownloadConstants.STATUS_WAITING);
                        downloadBean.updateSelf();

                        // Because the task is registered before the slot wait, a second start of
                        // the same id fails even while the first is still queued.
                        DownloadTask downloadTask = new DownloadTask(getApplicationContext(),
                                downloadBean, DownloadConstants.THREAD_COUNT_DOWNLOAD, handler);
                        downloadTaskMap.put(downloadBeanId, downloadTask);
                    }

                    // 发送等待的广播
                    sendWaitingBroadcast(downloadBean);

                    // 获取一个可用位置，没有的话就阻塞等待
                    arrayBlockingQueue.put(new Object());

                    // Reached only after put returns, so a queued download keeps its worker thread
                    // blocked until another task frees a slot.
                    downloadBean.setStatus(DownloadConstants.STATUS_CONNECTING);
                    downloadBean.updateSelf();

                    sendConnectingBroadcast(downloadBean);

                    // Preparation runs on its own thread, and doWork returns success without
                    // waiting for it.
                    Thread prepareThread = new DownloadPrepareThread(downloadBean, handler);
                    prepareThread.start();
                    break;
                case "action_download_stop":

                    long currentDownloadBeanId = data.getLong("send_download_id", 0);
                    // Pause, removal and slot release all happen under the map lock, so the
                    // handler cannot process this task's messages in between.
                    synchronized (downloadTaskMap) {
                        DownloadTask currentDownloadTask = downloadTaskMap.get(currentDownloadBeanId);
                        if (currentDownloadTask != null) {
                            currentDownloadTask.pause();
                            downloadTaskMap.delete(currentDownloadBeanId);

                            arrayBlockingQueue.take();
                        }
                    }
                    break;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Interrupted while waiting for a slot: the task holds none, so it leaves the map and
            // its id can be started again.
            synchronized (downloadTaskMap) {
                downloadTaskMap.delete(data.getLong("send_download_id", 0));
            }
            return Result.failure();
        }
        return Result.success();
    }

    private void sendWaitingBroadcast(DownloadBean downloadBean) {

        // An explicit intent that names the receiver class inside this app's package.
        Intent intent = new Intent();
        intent.setClassName(getApplicationContext().getPackageName(), "com.melsanor.downloadhelper.DownloadReceiver");
        intent.setAction("action_download_waiting");
        intent.putExtra("send_download_bean", downloadBean);
        getApplicationContext().sendBroadcast(intent);
    }

    private void sendConnectingBroadcast(DownloadBean downloadBean) {

        Intent intent = new Intent();
        intent.setClassName(getApplicationContext().getPackageName(), "com.melsanor.downloadhelper.DownloadReceiver");
        intent.setAction("action_download_connecting");
        intent.putExtra("send_download_bean", downloadBean);
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * True while the id has a map entry, whether it is waiting, connecting or downloading.
     */
    private boolean checkIsDownoadExist(long downloadBeanId) {
        DownloadTask downloadTask = downloadTaskMap.get(downloadBeanId);
        return downloadTask != null;
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }
}
