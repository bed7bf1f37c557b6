/*
 * Stores one bookmark as a LitePal row with its title, url, icon file path and creation time in
 * milliseconds, and presents it as a list item of type 2. The edit-mode and check flags are only
 * UI state and are not stored as columns. The static helpers query the same table: by id, all rows
 * newest first, a title substring up to a limit, the first exact url match, and delete all.
 */
package com.melsanor.webbrowser.bean;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.IdInterface;
import com.melsanor.opensource.base.ListAdapter;

import java.util.List;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 书签数据
 */
public class Bookmark extends LitePalSupport implements ListAdapter.ListItem, IdInterface {

    private Long id;

    private String title;

    private String url;

    private String iconPath;

    private long createdAt;

    /**
     * Marked ignore, so it has no column; it is held only in memory and is false on any bookmark
     * loaded from the database.
     */
    @Column(ignore = true)
    private boolean isEditMode;

    @Column(ignore = true)
    private boolean isCheck;

    /**
     * Leaves createdAt at 0, unlike the two-argument constructor, which stamps the current time.
     */
    public Bookmark(){

    }

    public Bookmark(@NonNull String url, @NonNull String title){
        this.url = url;
        this.title = title;
        createdAt = System.currentTimeMillis();
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int getItemType() {
        // Returns the same item type value that Tab uses.
        return 2;
    }

    public static Bookmark getBookmark(long bookmarkId){
        return Operator.find(Bookmark.class,bookmarkId);
    }

    public static List<Bookmark> getAllBookmark(){
        // Sorting by createdAt descending puts the newest first, so a bookmark whose createdAt is
        // reset on update moves to the top.
        return Operator.order("createdAt desc").find(Bookmark.class);
    }

    public static List<Bookmark> getBookmarkByTitle(String title,int limit){
        // The title is wrapped in % on both sides, so it matches any title containing it; for
        // example "news" matches "Daily news". A % or _ inside the title also acts as a wildcard.
        return Operator.where("title like ?" , "%"+title+"%").limit(limit).find(Bookmark.class);
    }

    public static Bookmark getBookmarkByUrl(String url){
        // Returns null when no row has exactly this url; if several do, only the first is
        // returned.
        return Operator.where("url = ?" , url).findFirst(Bookmark.class);
    }

    /**
     * Only changes a bookmark already found by url and saves it; no new bookmark is made here.
     */
    public static void put(final String title,final String url,final String iconPath){
        Bookmark bookmark = getBookmarkByUrl(url);
        if(bookmark != null){
            bookmark.setTitle(title);
            bookmark.setUrl(url);
            bookmark.setIconPath(iconPath);
            // Resetting createdAt moves this bookmark to the top of getAllBookmark.
            bookmark.setCreatedAt(System.currentTimeMillis());
            bookmark.save();
        }
    }

    public static int removeAllBookmars(){
        // Returns the number of rows deleted, which is 0 on an empty table; icon files on disk are
        // left in place.
        return Operator.deleteAll(Bookmark.class);
    }

}
