package com.melsanor.webbrowser.tab;

import com.melsanor.webbrowser.bean.Tab;

public class SingleTabInfoProviderImpl implements SingleTabInfoProvider {

    @Override
    public boolean isIncognito(long tabId) {
        // An unknown tab id reports false.
        boolean isIncognito = false;
        Tab t = Tab.getTab(tabId);
        if (t != null) {
            isIncognito = t.isIncognito();
        }
        return isIncognito;
    }

    @Override
    public boolean isHangUp(long tabId) {
        // An unknown tab id reports false.
        boolean isHangUp = false;
        Tab t = Tab.getTab(tabId);
        if (t != null) {
            isHangUp = t.isHangUp();
        }
        return isHangUp;
    }

}
