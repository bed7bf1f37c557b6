/*
 * Stores rows through LitePal, each tied to a tab by tabId, and reads all of a tab's rows back as
 * a list.
 */
package com.melsanor.webbrowser.bean;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * 标签页的前进后退记录，一行一个页面
 */
public class BackForward extends LitePalSupport {

    private long tabId;

    private String url;

    private String title;

    public BackForward(long tabId, String url, String title) {
        this.tabId = tabId;
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A tab's entries in the order they were pushed.
     */
    public static List<BackForward> getBackForwardList(long tabId) {
        // Rows are matched on tabId, passed as text because LitePal's where takes string
        // arguments, and sorted by ascending id.
        return Operator.where("tabId = ?", String.valueOf(tabId)).order("id").find(BackForward.class);
    }
}
