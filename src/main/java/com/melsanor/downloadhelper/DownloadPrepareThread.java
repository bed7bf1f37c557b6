/*
 * Background thread that asks the server for a download's size, sizes the save file to it, stores
 * the length on the bean and reports the outcome to the Handler. Network failures, non-200
 * responses and a missing size are retried. A missing parent folder is created and the attempt
 * repeated without counting it. The handler receives MSG_CREATE_DOWNLOAD_BEAN_OK or
 * MSG_CREATE_DOWNLOAD_BEAN_FAILED with the bean as obj.
 */
package com.melsanor.downloadhelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.melsanor.downloadhelper.bean.DownloadBean;
import com.melsanor.opensource.utils.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载前的准备线程，
 * 这个线程将创建下载文本大小的文件
 * 如果网络原因超时，无法连接成功，则尝试连接，最大尝试次数在RETRY_MAX常量中设置。
 */
public class DownloadPrepareThread extends Thread {

    private DownloadBean downloadBean;
    private Handler handler;
    /**
     * Failures allowed before giving up. With 3, the check retryCount > RETRY_MAX passes only on
     * the fourth failed attempt, so up to four requests are made.
     */
    private int RETRY_MAX = 3;


    public DownloadPrepareThread(DownloadBean downloadBean, Handler handler) {
        this.downloadBean = downloadBean;
        this.handler = handler;
    }

    @Override
    public void run() {
        int retryCount = 0;
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;

        // Attempts follow each other at once, with no delay between retries.
        while (true) {
            try {
                URL url = new URL(downloadBean.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    long count = conn.getContentLengthLong();
                    // A length of -1 (unknown) or 0 is treated like a failed response and counted
                    // as a retry.
                    if (count > 0) {
                        File file = new File(downloadBean.getSavePath());
                        // rwd mode writes content and metadata synchronously; setLength sizes the
                        // file to the reported length up front.
                        raf = new RandomAccessFile(file, "rwd");
                        raf.setLength(count);
                        downloadBean.setContentLength(count);
                        downloadBean.updateSelf();//保存到数据库。
                        sendCreatedSuccessMsg();
                        return;
                    }
                }
                // 响应码不是200或拿不到文件大小时，同样计入重试次数
                retryCount++;
                if (retryCount > RETRY_MAX) {
                    // For example, a 404 on the fourth attempt reports "response code: 404", while
                    // a 200 without a size reports "response code: 200".
                    sendErrorMsg("response code: " + code);
                    break;
                }
            } catch (FileNotFoundException e) {
                // This catch must come before the IOException catch because FileNotFoundException
                // is a subclass of it. If it arises, for instance from RandomAccessFile when the
                // parent folder is missing, the folder is created and the loop retried without
                // raising retryCount.
                if (FileUtil.mkdirs(FileUtil.getLastDirPath(downloadBean.getSavePath()))) {
                    continue;
                } else {
                    sendErrorMsg(e.getMessage());
                    e.printStackTrace();
                    Log.d("DownloadPrepareThread", String.format("找不到对应的文件夹存放位置:%s,查看是否有权限的问题,或者创建的文件已经存在。", downloadBean.getSavePath()));
                }
                break;
            } catch (IOException e) {
                retryCount++;
                if (retryCount > RETRY_MAX) {
                    sendErrorMsg(e.getMessage());
                    e.printStackTrace();
                    break;
                }
                Log.d("DownloadPrepareThread", "第" + retryCount + "次尝试重新连接下载地址..");
            } finally {
                // Runs after every attempt, including the success return and each continue, so the
                // connection and file handle are released before the next try.
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    private void sendCreatedSuccessMsg() {
        // Success carries only the bean, whose content length has just been saved.
        handler.obtainMessage(DownloadConstants.MSG_CREATE_DOWNLOAD_BEAN_OK, downloadBean).sendToTarget();

    }


    private void sendErrorMsg(String errorMsg) {
        // Failure puts the bean in obj and the error text under SEND_DOWNLOAD_ERROR_MSG in the
        // message data.
        Message message = new Message();
        message.what = DownloadConstants.MSG_CREATE_DOWNLOAD_BEAN_FAILED;
        message.obj = downloadBean;
        Bundle bundle = new Bundle();
        bundle.putString(DownloadConstants.SEND_DOWNLOAD_ERROR_MSG, errorMsg);
        message.setData(bundle);
        handler.sendMessage(message);
    }


}
