/*
 * Tab list operations as implemented by TabModelImpl: creating, removing, moving and indexing tabs
 * and tracking a current index, where INVALID_TAB_INDEX (-1) stands for no current tab.
 */
package com.melsanor.webbrowser.tab;

import androidx.annotation.Nullable;

import com.melsanor.webbrowser.bean.Tab;

import java.util.List;

public interface TabModel {

    int INVALID_TAB_INDEX = -1;

    List<Tab> getTabs();

    Tab createTab(String query);

    Tab createIncognitoTab(String query);

    // 创建新的标签在后台
    Tab createTabInbackground(String query);

    void removeTab(Tab tab);

    @Nullable Tab getNextTabIfClosed(long id);

    void removeAllTabs();

    void moveTab(int id, int newIndex);

    int currentIndex();

    void setCurrentIndex(int index);

    int getCount();

    Tab getTabAt(int index);

    int indexOf(Tab tab);

}
