package com.melsanor.webbrowser.page;

/**
 * 加载网页相关的观察者模式接口。
 */
public interface PageProgressObserver {

    /**
     * WebView开始加载
     */
    void onStart();

    /**
     * WebView加载进度
     * @param newProgress 当前加载进度
     */
    void onProgress(int newProgress);

    /**
     * WebView加载完成
     */
    void onFinish();

}
