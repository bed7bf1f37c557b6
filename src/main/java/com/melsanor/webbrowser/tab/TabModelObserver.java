/*
 * Notifications around tab changes, mostly in will/did pairs for closing, adding, selecting and
 * returning to the tab model, plus tabRemoved and didMoveTab.
 */
package com.melsanor.webbrowser.tab;

import com.melsanor.webbrowser.bean.Tab;

public interface TabModelObserver {

    void didCloseTab(long tabId, boolean didSelectTab);

    void tabRemoved(Tab tab);

    void willCloseTab(Tab tab, boolean didSelectTab);

    void didAddTab(Tab tab, int launchType);

    void willAddTab(Tab tab, int launchType);

    void didMoveTab(Tab tab, int newIndex, int curIndex);

    void willSelectTab(Tab tab);

    void didSelectTab(Tab tab);

    void willBackToTabModel();

    void didBackToTabModel();
}
