/*
 * Holds string keys for bundles and stored settings. Its Path class holds directories under
 * FileConstants.ROOT_PATH for icons, screenshots and saved bundles. PageContentManager appends a
 * row id to the history and bookmark icon paths, and the bookmark path has no trailing slash, so
 * id 7 yields ROOT_PATH + "/bookmark_icon7".
 */
package com.melsanor.webbrowser.constants;

import com.melsanor.opensource.constants.FileConstants;

public class BrowserConstants {

    /**
     * bundle_key,用来在bundle中保存TabList
     */
    public static final String TABS_BUNDLE_KEY = "TABS.bundle";

    /**
     *bundle_key,用来在bundle中保存Tab
     */
    public static final String TAB_BUNDLE_KEY = "TAB.bundle";

    /**
     * Tab.getCurrentTab reads the current tab position under this key.
     */
    public static final String CURRENT_TAB_INDEX = "current_tab_index";

    public static final String RECENTLY_CLOSED_INDEX = "recently_closed_index";

    public static final String SAVE_YOUR_PASSWORD = "save_your_password";

    /**
     * 图片、文件地址
     */
    public static class Path{

        /**
         * page icon
         */
        public static final String ICON_PATH= FileConstants.ROOT_PATH+"/icon/";

        /**
         * history icon
         */
        public static final String HISTORY_ICON_PATH= FileConstants.ROOT_PATH+"/history_icon/";

        /**
         * bookmark icon
         */
        public static final String BOOKMARK_ICON_PATH= FileConstants.ROOT_PATH+"/bookmark_icon";

        /**
         * Tab shot
         */
        public static final String TAB_SHOT_PATH= FileConstants.ROOT_PATH+"/tabShot/";

        /**
         * bundle保存的地址
         */
        public static final String BUNDLE_PATH= FileConstants.ROOT_PATH+"/bundle/";

    }

}
