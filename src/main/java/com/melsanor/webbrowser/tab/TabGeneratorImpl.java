/*
 * Creates tabs and saves each one before returning it. Each open method treats an empty query as
 * PAGE_TYPE_MAIN and any other as PAGE_TYPE_LINK, and the methods differ only in the incognito and
 * hang-up flags; e.g. openNewIncognitoTabOnBackground("") gives a MAIN tab that is incognito and
 * hung up.
 */
package com.melsanor.webbrowser.tab;

import com.melsanor.opensource.utils.StringUtil;
import com.melsanor.webbrowser.bean.Tab;

public class TabGeneratorImpl implements TabGenerator {

    @Override
    public Tab generateTab(String query, int pageType, boolean isIncognito, boolean isHangUp) {
        Tab tab = new Tab(query, pageType, isIncognito, isHangUp);
        tab.save();
        return tab;
    }

    @Override
    public Tab openNewTab(String query) {
        return generateTab(query, StringUtil.isEmpty(query) ? PAGE_TYPE_MAIN : PAGE_TYPE_LINK, false, false);
    }

    @Override
    public Tab openNewTabInBackground(String query) {
        return generateTab(query, StringUtil.isEmpty(query) ? PAGE_TYPE_MAIN : PAGE_TYPE_LINK, false, true);
    }

    @Override
    public Tab openNewIncognitoTab(String query) {
        return generateTab(query, StringUtil.isEmpty(query) ? PAGE_TYPE_MAIN : PAGE_TYPE_LINK, true, false);
    }

    @Override
    public Tab openNewIncognitoTabOnBackground(String query) {
        return generateTab(query, StringUtil.isEmpty(query) ? PAGE_TYPE_MAIN : PAGE_TYPE_LINK, true, true);
    }

    @Override
    public boolean destroyTab(Tab tab) {
        // Reports success when delete returns 1 or more, and false when it returns 0.
        return tab.delete() >= 1;
    }
}
