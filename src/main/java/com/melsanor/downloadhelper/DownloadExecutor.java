/*
 * Public entry point that turns start and stop requests into one-time WorkManager jobs for
 * DownloadWorker. Callers name a task by url or id, and each method looks up the DownloadBean
 * through its static finders. start and stop then pack only the action and the bean id into the
 * work input data. A start request waits until the device is online and storage is not low, while
 * a stop request has no constraints. Status queries read the bean's stored status and return -1
 * when no task matches.
 */
package com.melsanor.downloadhelper;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.melsanor.downloadhelper.bean.DownloadBean;

import java.util.List;

/**
 * 为开发者提供外部调用的接口
 * 本类创建 downloadWorker
 */
public class DownloadExecutor {

    private static DownloadExecutor INSTANCE;

    /**
     * Lazily creates the one shared instance; it is synchronized so that concurrent first calls
     * cannot build two.
     */
    public synchronized static DownloadExecutor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DownloadExecutor();
        }
        return INSTANCE;
    }

    /**
     * 设置下载线程数
     *
     * @param threadCount
     */
    public void setThreadCount(int threadCount) {
        // Writes the shared static field, so the change affects every reader of
        // THREAD_COUNT_DOWNLOAD, not just this instance.
        DownloadConstants.THREAD_COUNT_DOWNLOAD = threadCount;
    }


    /**
     * 是否已经下载完成
     * @param url
     * @return
     */
    public boolean isHasBeenDownloaded(String url){
        // Returns false both when no task exists for the url and when the task is in any state
        // other than STATUS_FINISH.
        DownloadBean bean=DownloadBean.getDownloadBeanByUrl(url);
        return isHasBeenDownloaded(bean);
    }

    public boolean isHasBeenDownloaded(DownloadBean bean){
        if(bean!=null){
            return bean.getStatus()==DownloadConstants.STATUS_FINISH;
        }
        return false;
    }
    /**
     * 开始下载。
     * 这个方法将用户的下载任务保存到数据库，返回下载任务的id，用于后期续传等操作。
     *
     * @param url
     * @return
     */
    public long downloadStart(Context context, String url, String savePath) {
        // An existing task for the same url is reused as is, so a different savePath passed here
        // is ignored for it.
        DownloadBean downloadBean = DownloadBean.getDownloadBeanByUrl(url);
        if (downloadBean == null) {//添加下载任务
            downloadBean = new DownloadBean(url, savePath);
            // Persisted before start, which sends the worker only this bean's id, not the bean
            // itself.
            downloadBean.updateSelf();
        }

        start(context, downloadBean);
        return downloadBean.getId();
    }

    /**
     * 根据下载任务的url直接下载，如果之前没有添加过，则不会添加这个url的下载。
     *
     * @param context
     * @param url
     * @return
     */
    public long downloadStart(Context context, String url) {
        // Unlike the three-argument overload, this one never creates a task: an unknown url gives
        // -1 and nothing is enqueued.
        DownloadBean downloadBean = DownloadBean.getDownloadBeanByUrl(url);
        if (downloadBean == null) {
            Log.d("DownloadExecutor", "无法开始下载，没有找到对应的下载任务。");
            return -1;
        }

        start(context, downloadBean);
        return downloadBean.getId();
    }


    /**
     * 根据下载任务的id直接下载，这个id可以通过getDownloadBeanByUrl方法获取
     *
     * @param context
     * @param id
     * @return
     */
    public long downloadStart(Context context, long id) {
        // Same contract as the url overload but keyed by id: -1 means no task was found.
        DownloadBean downloadBean = DownloadBean.getDownloadBeanById(id);
        if (downloadBean == null) {
            Log.d("DownloadExecutor", "无法开始下载，没有找到对应的下载任务。");
            return -1;
        }
        start(context, downloadBean);
        return downloadBean.getId();
    }

    private void start(Context context, DownloadBean downloadBean) {

        // The worker input carries only the START action and the id, never the bean's url or save
        // path.
        Data inputData = new Data.Builder()
                .putString(DownloadConstants.ACTION, DownloadConstants.ACTION_DOWNLOAD_START)
                .putLong(DownloadConstants.SEND_DOWNLOAD_ID, downloadBean.getId())
                .build();

        // Both constraints must hold: a network connection and enough free storage.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)//需要联网
                .setRequiresStorageNotLow(true)//需要足够的存储空间
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();
        // Each call enqueues a new, independent request; nothing here checks whether the same task
        // already has work queued or running.
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);

        // Observing the work needs a LifecycleOwner, so its state is only watched when the caller
        // is a FragmentActivity; other contexts just enqueue.
        if (context instanceof FragmentActivity) {
            WorkManager.getInstance().getWorkInfoByIdLiveData(oneTimeWorkRequest.getId())
                    .observe((FragmentActivity) context, new Observer<WorkInfo>() {
                        @Override
                        public void onChanged(WorkInfo workInfo) {
                            if (workInfo.getState() == WorkInfo.State.FAILED) {


                            }
                        }
                    });
        }
    }


    /**
     * 停止下载
     * 根据下载任务的id
     *
     * @param id
     */
    public void downloadStop(Context context, long id) {
        DownloadBean downloadBean = DownloadBean.getDownloadBeanById(id);
        if (downloadBean == null) {
            Log.d("DownloadExecutor", "无法停止下载，没有找到对应的下载任务。");
            return;
        }

        stop(context, downloadBean);
    }


    /**
     * 停止下载
     * 根据下载任务的url
     *
     * @param url
     */
    public void downloadStop(Context context, String url) {
        DownloadBean downloadBean = DownloadBean.getDownloadBeanByUrl(url);
        if (downloadBean == null) {
            Log.d("DownloadExecutor", "无法停止下载，没有找到对应的下载任务。");
            return;
        }

        stop(context, downloadBean);
    }


    private void stop(Context context, DownloadBean downloadBean) {
        Data inputData = new Data.Builder()
                .putString(DownloadConstants.ACTION, DownloadConstants.ACTION_DOWNLOAD_STOP)
                .putLong(DownloadConstants.SEND_DOWNLOAD_ID, downloadBean.getId())
                .build();


        // No constraints, unlike start, so a stop request can run while offline or low on storage.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);

        if (context instanceof FragmentActivity) {
            WorkManager.getInstance().getWorkInfoByIdLiveData(oneTimeWorkRequest.getId())
                    .observe((FragmentActivity) context, new Observer<WorkInfo>() {
                        @Override
                        public void onChanged(WorkInfo workInfo) {
                            if (workInfo.getState() == WorkInfo.State.FAILED) {


                            }
                        }
                    });
        }
    }


    /**
     * 继续上次的下载任务
     */
    public void continueLastDownload(FragmentActivity activity) {
        // A null or empty list does nothing; otherwise every stored bean gets its own start
        // request, whatever its current status.
        List<DownloadBean> beans = DownloadBean.getAllDownloadBeans();
        if (beans != null && beans.size() > 0) {
            for (DownloadBean bean : beans) {
                start(activity, bean);
            }
        }
    }

    /**
     * 下载状态
     * @param id
     * @return
     */
    public int getDownloadStatus(int id){
        // Returns one of the STATUS_ values, or -1 when no task has this id.
        DownloadBean bean=DownloadBean.getDownloadBeanById(id);
        if(bean!=null){
            return bean.getStatus();
        }
        return -1;
    }

    /**
     * 下载状态
     * @param url
     * @return
     */
    public int getDownloadStatus(String url){
        DownloadBean bean=DownloadBean.getDownloadBeanByUrl(url);
        if(bean!=null){
            return bean.getStatus();
        }
        return -1;
    }
}
