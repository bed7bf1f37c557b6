/*
 * Answers each query by loading the Tab for the id with Tab.getTab; when no tab is returned, both
 * isIncognito and isHangUp report false rather than failing.
 */
package com.melsanor.webbrowser.tab;

import com.melsanor.webbrowser.bean.Tab;

public class SingleTabInfoProviderImpl implements SingleTabInfoProvider {

    @Override
    public boolean isIncognito(long tabId) {
        boolean isIncognito = false;
        Tab tab = Tab.getTab(tabId);
        if (tab != null) {
            isIncognito = tab.isIncognito();
        }
        return isIncognito;
    }

    @Override
    public boolean isHangUp(long tabId) {
        boolean isHangUp = false;
        Tab tab = Tab.getTab(tabId);
        if (tab != null) {
            isHangUp = tab.isHangUp();
        }
        return isHangUp;
    }

}
