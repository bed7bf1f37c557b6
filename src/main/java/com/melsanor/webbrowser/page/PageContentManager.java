/*
 * Manages bookmarks and history on top of the Bookmark and History rows. Adding looks up a row by
 * url and creates one when none exists, and removing deletes both the row and its icon file.
 * addIconToHistoryAndBookmark writes a favicon as a PNG under a path built from each matching
 * row's id, and the boolean results report whether the database changed.
 */
package com.melsanor.webbrowser.page;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.webbrowser.bean.Bookmark;
import com.melsanor.webbrowser.bean.History;
import com.melsanor.webbrowser.constants.BrowserConstants;

/**
 * 可以添加书签、历史记录，移除书签、历史记录的管理类。
 */
public class PageContentManager implements PageContentDelegate {

    @Override
    public boolean addBookmark(@NonNull String url, @NonNull String title,
                               @Nullable Bitmap icon) {
        // update bookmark
        Bookmark bookmark = Bookmark.getBookmarkByUrl(url);
        // Only a url with no bookmark gets a new row and an icon. An existing bookmark is saved
        // unchanged, so it keeps its old title, icon and createdAt.
        if (bookmark == null) {
            bookmark = new Bookmark(url, title);
            bookmark.setCreatedAt(System.currentTimeMillis());
            bookmark.setUrl(url);
            bookmark.setTitle(title);

            bookmark.save();

            // Here set the favicon; the icon step finds the bookmark by url, so it is saved first
            addIconToHistoryAndBookmark(url, icon);
            // Reports isSaved on the new row rather than the result of the first save.
            return bookmark.isSaved();
        }
        return bookmark.save();
    }

    @Override
    public boolean addHistory(@NonNull String url, @NonNull String title) {
        // update history
        History history = History.getHistoryByUrl(url);
        // Unlike bookmarks, an existing history row keeps its old title but gets a fresh
        // createdAt.
        if (history == null) {
            history = new History(url, title);
        }
        history.setCreatedAt(System.currentTimeMillis());
        return history.save();
    }

    @Override
    public boolean removeBookmark(@NonNull String url) {
        Bookmark bookmark = Bookmark.getBookmarkByUrl(url);
        if (bookmark == null) {
            // Returns false when no bookmark has this url, so nothing is deleted.
            return false;
        }
        // 删除图片文件
        FileUtil.deletefile(bookmark.getIconPath());
        // 删除数据库中的数据
        return bookmark.delete() > 0;
    }

    @Override
    public boolean removeHistory(@NonNull String url) {
        History history = History.getHistoryByUrl(url);
        if (history == null) {
            return false;
        }
        // 删除图片文件
        FileUtil.deletefile(history.getIconPath());
        // 删除数据库中的数据
        return history.delete() > 0;
    }

    @Override
    public boolean removeAllBookmark() {
        // Returns true only when at least one row was deleted, so an empty table gives false.
        return Bookmark.removeAllBookmars() > 0;
    }

    @Override
    public boolean removeAllHistory() {
        return History.removeAllHistory() > 0;
    }

    @Override
    public void addIconToHistoryAndBookmark(String url, Bitmap icon) {
        // Both rows are looked up by url, so an icon reaches a history entry and a bookmark only
        // if each already exists.
        History history = History.getHistoryByUrl(url);
        Bookmark bookmark = Bookmark.getBookmarkByUrl(url);

        if (history != null) {
            // The file name comes from the row id, so the row must already be saved; history id 12
            // gives HISTORY_ICON_PATH + "12".
            String iconPath = BrowserConstants.Path.HISTORY_ICON_PATH + history.getId();
            history.setCreatedAt(System.currentTimeMillis());
            history.setIconPath(iconPath);
            FileUtil.saveImage(icon, iconPath,
                    100, Bitmap.CompressFormat.PNG);
            history.save();
        }

        if (bookmark != null) {
            String iconPath = BrowserConstants.Path.BOOKMARK_ICON_PATH + bookmark.getId();
            // Resetting createdAt moves this bookmark to the top of Bookmark.getAllBookmark.
            bookmark.setCreatedAt(System.currentTimeMillis());
            bookmark.setIconPath(iconPath);
            FileUtil.saveImage(icon, iconPath,
                    100, Bitmap.CompressFormat.PNG);
            bookmark.save();
        }

    }
}
