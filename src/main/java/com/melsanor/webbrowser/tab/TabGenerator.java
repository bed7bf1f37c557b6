package com.melsanor.webbrowser.tab;

import com.melsanor.webbrowser.bean.Tab;

public interface TabGenerator {

    /**
     * Page types stored on a tab: main for a blank page, link for a url.
     */
    int PAGE_TYPE_MAIN = 1;
    int PAGE_TYPE_LINK = 2;

    Tab generateTab(String query, int pageType, boolean isIncognito, boolean isHangUp);

    /**
     * 新建一个普通标签
     * @param query query
     * @return 新标签
     */
    Tab openNewTab(String query);

    /**
     * 新建一个后台普通标签
     * @param query query
     * @return 新标签
     */
    Tab openNewTabInBackground(String query);

    /**
     * 新建一个普通无痕标签
     * @param query query
     * @return 新标签
     */
    Tab openNewIncognitoTab(String query);

    /**
     * 新建一个后台无痕标签
     * @param query query
     * @return 新标签
     */
    Tab openNewIncognitoTabOnBackground(String query);

    /**
     * Returns whether the stored tab was deleted.
     */
    boolean destroyTab(Tab tab);
}
