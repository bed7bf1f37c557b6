/*
 * Stores one browser tab as a LitePal row: its page type, incognito and hang-up flags, query,
 * title, back/forward index, and file paths for a screenshot and a favicon. A bitmap held only in
 * memory is kept out of the table. The static helpers load tabs by id or all at once, and
 * getCurrentTab picks a tab by the index stored through SPUtil under CURRENT_TAB_INDEX. Equality
 * goes by database id, so a tab loaded again from the database equals the instance already in
 * memory.
 */
package com.melsanor.webbrowser.bean;

import android.graphics.Bitmap;

import com.melsanor.opensource.base.ListAdapter;
import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.webbrowser.constants.BrowserConstants;
import com.melsanor.webbrowser.tab.TabModel;

import java.util.List;

import org.litepal.Operator;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * tab，即页面，数据库建立的表
 */
public class Tab extends LitePalSupport implements ListAdapter.ListItem {

    /**
     * 标签的id，也是数据库表的id
     */
    private Long id;

    /**
     * 标签创建时间
     */
    private long createdAt;

    /**
     * 页面类型
     */
    private int pageType;

    /**
     * 是否隐私
     */
    private boolean isIncognito;

    /**
     * 是否是挂起的
     */
    private boolean isHangUp;

    /**
     * 页面查询语句,可以是null
     */
    private String query;

    /**
     * 页面标题,可以是null
     */
    private String title;

    /**
     * 当前tab的返回前进列表索引。
     */
    private int currentBackForwardIndex;

    /**
     * 页面的tabShot地址,可以是null
     */
    private String tabShotPath;

    /**
     * 网页的icon路径,可以是null
     */
    private String iconPath;

    /**
     * @param query 页面查询语句
     * @param pageType 页面类型
     * @param isIncognito 是否是无痕标签
     * @param isHangUp 是否是挂起的
     */
    public Tab(String query, int pageType, boolean isIncognito, boolean isHangUp) {
        // Only these four fields are set, so createdAt and currentBackForwardIndex stay 0 and
        // title and both paths stay null.
        this.query = query;
        this.pageType = pageType;
        this.isIncognito = isIncognito;
        this.isHangUp = isHangUp;
    }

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

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }

    public boolean isHangUp() {
        return isHangUp;
    }

    public void setHangUp(boolean hangUp) {
        isHangUp = hangUp;
    }

    public int getCurrentBackForwardIndex() {
        return currentBackForwardIndex;
    }

    public void setCurrentBackForwardIndex(int currentBackForwardIndex) {
        this.currentBackForwardIndex = currentBackForwardIndex;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTabShotPath() {
        return tabShotPath;
    }

    public void setTabShotPath(String tabShotPath) {
        this.tabShotPath = tabShotPath;
    }

    /**
     * Marked ignore, so it lives only on this instance and is null on any tab loaded from the
     * database.
     */
    @Column(ignore = true)
    private Bitmap tempBitmap;

    public Bitmap getTempBitmap() {
        return tempBitmap;
    }

    public void setTempBitmap(Bitmap tempBitmap) {
        this.tempBitmap = tempBitmap;
    }

    /**
     * 获取满足ids的所有Tab.不传ids获取所有Tab.
     * @param ids Tab的id
     * @return Tab列表
     */
    public static List<Tab> getAllTabs(long... ids){
        return Operator.findAll(Tab.class,ids);
    }

    /**
     * 本类中获取当前Tab的方法.
     * @return 当前Tab,没有时返回null
     */
    public static Tab getCurrentTab(){
        // The stored value is cast to int, and TabModel.INVALID_TAB_INDEX is the default when
        // nothing has been saved.
        int currentTabIndex = (int) SPUtil.getInstance().get(BrowserConstants.CURRENT_TAB_INDEX,TabModel.INVALID_TAB_INDEX);
        if(currentTabIndex != TabModel.INVALID_TAB_INDEX){//-1表示没有保存当前索引
            List<Tab> tabs = getAllTabs();
            // A missing or empty table returns null even when an index was saved.
            if(Utils.checkListIsEmpty(tabs)){
                return null;
            }
            // The index is a position in the findAll result, not an id. An index past the end
            // falls back to the first tab rather than null; for example, a saved 5 with 3 tabs
            // returns tabs.get(0).
            if(currentTabIndex < tabs.size()){
                return tabs.get(currentTabIndex);
            }else{
                return tabs.get(0);
            }
        }else{
            return null;
        }
    }

    public static Tab getTab(long id){
        // Returns null when no row has this id.
        return Operator.find(Tab.class,id);
    }

    public Bitmap getTabShotFromLocal(){
        // Reads the file again on every call; the result is not cached in tempBitmap.
        return FileUtil.getLoacalBitmap(tabShotPath);
    }

    public Bitmap getIconFromLocal(){
        // Like getTabShotFromLocal, this reads the icon file on each call without caching.
        return FileUtil.getLoacalBitmap(iconPath);
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if(!(obj instanceof Tab))
            return false;
        Tab tab=(Tab)obj;
        // Compares by id alone; a Tab that was never saved has a null id and equals only itself.
        return this.getId() != null && this.getId().equals(tab.getId());
    }

}
