package com.melsanor.webbrowser.page;

import android.Manifest;
import android.graphics.Bitmap;

import com.melsanor.opensource.aop.annotation.CheckPermission;

/**
 * PageContent中相关信息的观察者模式接口。
 */
public interface PageInfoObserver {

    /**
     * 当收到URL时调用
     * @param url: PageContent请求的网址
     */
    void onReceiverUrl(String url);

    /**
     * 当收到Title时调用
     * @param title: PageContent网页的标题
     */
    void onReceiverTitle(String title);

    /**
     * 当收到Icon时调用
     * @param icon: PageContent网页的图标
     */
    @CheckPermission(permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    }, exitAppIfRefuse = true)
    void onReceiverIcon(Bitmap icon);

}
