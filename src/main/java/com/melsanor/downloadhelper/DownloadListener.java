/*
 * Callback contract for a download's lifecycle: each method receives the affected bean, plus the
 * progress value or error message where relevant.
 */
package com.melsanor.downloadhelper;

import com.melsanor.downloadhelper.bean.DownloadBean;

/**
 * 以接口、回调方式实现下载状态
 */
public interface DownloadListener {

    void onDownloadWaiting(DownloadBean bean); //正在等待下载
    void onDownloadProgress(int progress,DownloadBean bean);//更新下载进度
    void onDownloadFinish(DownloadBean bean);//完成下载
    void onDownloadError(String errorMsg,DownloadBean bean);//下载错误
    void onDownloadStop(DownloadBean bean);//下载暂停
}
