/*
 * Tracks the open tabs and which one is current, reading the list from Tab.getAllTabs on every
 * call and creating tabs through TabGeneratorImpl. The current index is persisted under
 * "current_tab_index" and also drives the hang-up state: setCurrentIndex marks the tab at that
 * index active and every other tab hung up. Closing a tab makes a neighbour current, and
 * INVALID_TAB_INDEX means none.
 */
package com.melsanor.webbrowser.tab;

import androidx.annotation.Nullable;

import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.Utils;
import com.melsanor.webbrowser.bean.Tab;
import com.melsanor.webbrowser.page.PageViewHelper;

import java.util.List;

public class TabModelImpl implements TabModel {

    private int currentIndex;
    private int recentlyClosedIndex;
    private TabGenerator tabGenerator = new TabGeneratorImpl();

    public TabModelImpl() {
        // Both indexes start at INVALID_TAB_INDEX when nothing was saved.
        currentIndex = (int) SPUtil.getInstance().get("current_tab_index", INVALID_TAB_INDEX);
        recentlyClosedIndex = (int) SPUtil.getInstance().get("recently_closed_index", INVALID_TAB_INDEX);
    }

    @Override
    public List<Tab> getTabs() {
        return Tab.getAllTabs();
    }

    @Override
    public Tab createTab(String query) {
        return tabGenerator.openNewTab(query);
    }

    @Override
    public Tab createIncognitoTab(String query) {
        return tabGenerator.openNewIncognitoTab(query);
    }

    @Override
    public Tab createTabInbackground(String query) {
        return tabGenerator.openNewTabInBackground(query);
    }

    @Override
    public void removeTab(Tab tab) {
        if (tab != null) {
            // The index and the successor are taken before destroyTab, while the list still holds
            // the tab; the successor's index is looked up again afterwards.
            int recentlyClosedIndex = getTabs().indexOf(tab);
            Tab nextTab = getNextTabIfClosed(tab.getId());
            tabGenerator.destroyTab(tab);
            this.recentlyClosedIndex = recentlyClosedIndex;
            if (nextTab == null) {
                setCurrentIndex(INVALID_TAB_INDEX);
            } else {
                setCurrentIndex(indexOf(nextTab));
            }
        }
    }

    @Nullable
    @Override
    public Tab getNextTabIfClosed(long id) {
        int closingIndex = indexOf(Tab.getTab(id));
        int nextIndex = closingIndex;
        // Neighbour choice for tabs [A, B, C]: closing A (index 0) gives B, and closing C gives B;
        // a lone tab or a tab not in the list gives null.
        if (closingIndex >= 0 && closingIndex < getCount()) {
            if (closingIndex == 0) {
                nextIndex = closingIndex + 1;
            } else {
                nextIndex = closingIndex - 1;
            }
            
            if (getCount() == 1) {
                nextIndex = INVALID_TAB_INDEX;
            }
        }

        if (nextIndex == INVALID_TAB_INDEX) return null;
        return getTabs().get(nextIndex);
    }

    @Override
    public void removeAllTabs() {
        for (Tab tab : getTabs()) {
            tab.delete();
            recentlyClosedIndex = currentIndex;
            PageViewHelper.getInstance().removePageView(tab);
        }

        getTabs().clear();
        setCurrentIndex(INVALID_TAB_INDEX);
    }

    @Override
    public void moveTab(int id, int newIndex) {
        Tab tab = Tab.getTab(id);
        if (tab != null) {
            getTabs().remove(tab);
            getTabs().set(newIndex, tab);
        }
    }

    @Override
    public int currentIndex() {
        // Stored values from -1 to getCount() - 1 are returned as is, and anything else falls back
        // to 0: with three tabs, 5 gives 0 and -1 stays -1.
        return (currentIndex >= INVALID_TAB_INDEX && currentIndex <= getCount() - 1) ? currentIndex : 0;
    }

    @Override
    public void setCurrentIndex(int index) {
        // Values below -1 are ignored; -1 itself hangs up every tab.
        if (index < INVALID_TAB_INDEX) return;
        List<Tab> tabs = getTabs();
        for (Tab tab : tabs) {
            if (tabs.indexOf(tab) == index) {
                tab.setHangUp(false);
            } else {
                tab.setHangUp(true);
            }
            tab.save();
        }
        SPUtil.getInstance().put("current_tab_index", index);
        currentIndex = index;
    }

    @Override
    public int getCount() {
        return getTabs().size();
    }

    @Override
    public Tab getTabAt(int index) {
        // Null when the list is empty; otherwise index goes straight to List.get.
        return Utils.checkListIsEmpty(getTabs()) ? null : getTabs().get(index);
    }

    @Override
    public int indexOf(Tab tab) {
        return getTabs().indexOf(tab);
    }
}
