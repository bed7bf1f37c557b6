/*
 * Gives every DownloadListener callback an empty body, so a subclass overrides only the events it
 * cares about and the other calls do nothing.
 */
package com.melsanor.downloadhelper;

import com.melsanor.downloadhelper.bean.DownloadBean;

/**
 * 下载监听器的默认实现 可以只重写部分方法
 */

public class OnDownloadListener implements DownloadListener {
    @Override
    public void onDownloadWaiting(final DownloadBean downloadBean) {

    }

    @Override
    public void onDownloadProgress(int progress, final DownloadBean downloadBean) {

    }

    @Override
    public void onDownloadStop(final DownloadBean downloadBean) {

    }

    @Override
    public void onDownloadError(final String errorMsg, final DownloadBean downloadBean) {

    }

    @Override
    public void onDownloadFinish(final DownloadBean downloadBean) {

    }
}
