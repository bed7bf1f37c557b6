package com.melsanor.webbrowser.page;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * 可以添加书签、历史记录，移除书签、历史记录的接口。
 */
public interface PageContentDelegate {

    /**
     * Add bookmark
     * @param url url
     * @param title title
     * @param icon page's icon
     * @return boolean can add bookmark
     */
    boolean addBookmark(@NonNull String url, @NonNull String title, Bitmap icon);

    /**
     * Add history
     * @param url url
     * @param title title
     * @return boolean can add history
     */
    boolean addHistory(@NonNull String url, @NonNull String title);

    /**
     * Remove bookmark
     * @param url url
     * @return boolean can remove bookmark
     */
    boolean removeBookmark(@NonNull String url);

    /**
     * Remove history
     * @param url url
     * @return boolean can remove history
     */
    boolean removeHistory(@NonNull String url);


    boolean removeAllBookmark();

    boolean removeAllHistory();

    /**
     * Set icon to history and bookmark
     * @param url url
     * @param icon page's icon
     */
    void addIconToHistoryAndBookmark(String url, Bitmap icon);

}
