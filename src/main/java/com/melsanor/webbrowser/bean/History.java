/*
 * A LitePal row for a visited page that is also shown as a list item; static LitePal queries find
 * an entry by url or delete all entries.
 */
package com.melsanor.webbrowser.bean;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.IdInterface;
import com.melsanor.opensource.base.ListAdapter;

import org.litepal.Operator;
import org.litepal.crud.LitePalSupport;

/**
 * 历史记录数据
 */
public class History extends LitePalSupport implements ListAdapter.ListItem, IdInterface {

    /**
     * Boxed, so it stays null until the row's id is set from the database.
     */
    private Long id;

    private String title;

    private String url;

    private String iconPath;

    private long createdAt;

    public History(@NonNull String url, @NonNull String title) {
        this.url = url;
        this.title = title;
        // The creation time is stamped at construction; setCreatedAt can replace it later.
        createdAt = System.currentTimeMillis();
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public int getItemType() {
        // The fixed code 2 is how ListAdapter tells this item kind apart from other kinds in the
        // same list.
        return 2;
    }

    public static History getHistoryByUrl(String url) {
        // Returns null when no row has this url; if several rows match, only the first one found
        // is returned.
        return Operator.where("url = ?", url).findFirst(History.class);
    }

    public static int removeAllHistory() {
        // Deletes every History row and returns how many were removed.
        return Operator.deleteAll(History.class);
    }
}
