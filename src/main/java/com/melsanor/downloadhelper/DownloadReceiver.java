/*
 * Receiver that turns download broadcasts into EventBus events. Each action string is matched to
 * one event type, which is built from the DownloadBean serialized under SEND_DOWNLOAD_BEAN.
 * Progress, read length or error text is added where the action has them, and the event is then
 * posted on the default bus. Actions with no branch, including ACTION_DOWNLOAD_START, are ignored.
 */
package com.melsanor.downloadhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melsanor.downloadhelper.bean.DownloadBean;
import com.melsanor.downloadhelper.event.DownloadConnectingEvent;
import com.melsanor.downloadhelper.event.DownloadErrorEvent;
import com.melsanor.downloadhelper.event.DownloadFinishEvent;
import com.melsanor.downloadhelper.event.DownloadProgressEvent;
import com.melsanor.downloadhelper.event.DownloadStopEvent;
import com.melsanor.downloadhelper.event.DownloadWaitingEvent;

import org.greenrobot.eventbus.EventBus;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch calls equals on the constant with getAction as the argument, so a null
        // action matches no branch and the intent is dropped.
        if (DownloadConstants.ACTION_DOWNLOAD_WAITING.equals(intent.getAction())) {
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "正在等待下载。");
            EventBus.getDefault().post(new DownloadWaitingEvent(downloadBean));

        } else if (DownloadConstants.ACTION_DOWNLOAD_CONNECTING.equals(intent.getAction())) {
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "正在连接..");
            EventBus.getDefault().post(new DownloadConnectingEvent(downloadBean));
        } else if (DownloadConstants.ACTION_DOWNLOAD_UPDATE.equals(intent.getAction())) {
            // Missing extras default to 0. The log reads progress as a value out of 100, for
            // example 45 / 100.
            int progress = intent.getIntExtra(DownloadConstants.SEND_PROGRESS, 0);
            // readLength is only handed on to the event alongside progress.
            long readLength = intent.getLongExtra(DownloadConstants.SEND_READ_LENGTH, 0);
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "的下载进度：" + progress + " / 100");
            EventBus.getDefault().post(new DownloadProgressEvent(progress, readLength, downloadBean));
        } else if (DownloadConstants.ACTION_DOWNLOAD_FINISH.equals(intent.getAction())) {
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "下载完成。");
            EventBus.getDefault().post(new DownloadFinishEvent(downloadBean));
        } else if (DownloadConstants.ACTION_DOWNLOAD_STOP.equals(intent.getAction())) {
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "停止下载。");
            EventBus.getDefault().post(new DownloadStopEvent(downloadBean));

        } else if (DownloadConstants.ACTION_DOWNLOAD_ERROR.equals(intent.getAction())) {
            // If the extra is absent, getStringExtra returns null, and that null is logged and
            // passed on in the event.
            String errorMsg = intent.getStringExtra(DownloadConstants.SEND_DOWNLOAD_ERROR_MSG);
            DownloadBean downloadBean = (DownloadBean) intent.getSerializableExtra(DownloadConstants.SEND_DOWNLOAD_BEAN);
            Log.d("DownloadReceiver", downloadBean.getSavePath() + "下载出错:" + errorMsg);
            EventBus.getDefault().post(new DownloadErrorEvent(errorMsg, downloadBean));

        }
    }
}
