/*
 * Supplies ad-type codes and ad unit id strings for AdMob and for the ID_*_MINTEGRAL_* group. Each
 * AdMob id is chosen once, when the class initialises, between a shared test id and a fixed
 * release string according to isDebugable. The MINTEGRAL ids have no test branch.
 */
package com.tallebex.apk.constants;

import com.melsanor.opensource.utils.Utils;

public class AdConstants {

    /**
     * These two fields hold the distinct codes 1 and 2 for the two ad sources. Compare against
     * these fields rather than against the literals.
     */
    public static int TYPE_ADMOB = 1;
    public static int TYPE_MINTEGRAL = 2;
    /**
     * Read once when the class loads. It must stay declared above the ID fields: static
     * initialisers run in text order, so a later position would leave it false while the ternaries
     * below are computed. Reassigning it afterwards does not change ids already chosen.
     */
    public static boolean isDebugable = Utils.isApkDebugable();
    //admob test IDs
    public static String ID_TEST_NATIVE_ADMOB = "ca-app-pub-3940256099942544/1033173712";
    public static String ID_TEST_BANNER_ADMOB = "ca-app-pub-3940256099942544/6300978111";
    public static String ID_TEST_REWARD_ADMOB = "ca-app-pub-3940256099942544/5224354917";


    //admob formal IDs
    //广告调用ID
    public static String ID_NATIVE_ADMOB_1 = isDebugable ? ID_TEST_NATIVE_ADMOB : "YOUR_ADMOB_NATIVE_1_ID";
    /**
     * When isDebugable is true, every native slot gets the same test id. Native slots 1, 2 and 3,
     * search and recommend then cannot be told apart by id in debug builds.
     */
    public static String ID_NATIVE_ADMOB_2 = isDebugable ? ID_TEST_NATIVE_ADMOB : "YOUR_ADMOB_NATIVE_2_ID";
    public static String ID_NATIVE_ADMOB_3 = isDebugable ? ID_TEST_NATIVE_ADMOB : "YOUR_ADMOB_NATIVE_3_ID";
    public static String ID_NATIVE_ADMOB_SEARCH = isDebugable ? ID_TEST_NATIVE_ADMOB : "YOUR_ADMOB_NATIVE_SEARCH_ID";
    public static String ID_NATIVE_ADMOB_RECOMMEND = isDebugable ? ID_TEST_NATIVE_ADMOB : "YOUR_ADMOB_NATIVE_RECOMMEND_ID";
    public static String ID_REWARD_ADMOB_VIDEO = isDebugable ? ID_TEST_REWARD_ADMOB : "YOUR_ADMOB_REWARD_VIDEO_ID";
    public static String ID_REWARD_ADMOB_VIDEO_TEST = isDebugable ? ID_TEST_REWARD_ADMOB : "ca-app-pub-3940256099942544/5224354917";

    /**
     * Banner slots likewise collapse to ID_TEST_BANNER_ADMOB when isDebugable is true and use
     * their own strings otherwise.
     */
    public static String ID_BANNER_ADMOB_MAIN = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_MAIN_ID";
    public static String ID_BANNER_ADMOB_DOWNLOAD_MANAGER = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_DOWNLOAD_MANAGER_ID";
    public static String ID_BANNER_ADMOB_DOWNLOAD_INFO = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_DOWNLOAD_INFO_ID";
    public static String ID_BANNER_ADMOB_SEARCH = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_SEARCH_ID";
    public static String ID_BANNER_ADMOB_SITES = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_SITES_ID";
    public static String ID_BANNER_ADMOB_WEB = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_WEB_ID";
    public static String ID_BANNER_ADMOB_VIDEO_PAGE = isDebugable ? ID_TEST_BANNER_ADMOB : "YOUR_ADMOB_BANNER_VIDEO_PAGE_ID";

    //mintegral
    public static String ID_NATIVE_MINTEGRAL_1 = "YOUR_MINTEGRAL_NATIVE_1_ID";
    /**
     * This group ignores isDebugable, so debug and release builds request the same units.
     */
    public static String ID_NATIVE_MINTEGRAL_2 = "YOUR_MINTEGRAL_NATIVE_2_ID";
    public static String ID_NATIVE_MINTEGRAL_3 = "YOUR_MINTEGRAL_NATIVE_3_ID";

    public static String ID_NATIVE_MINTEGRAL_SEARCH = "YOUR_MINTEGRAL_NATIVE_SEARCH_ID";
    public static String ID_NATIVE_MINTEGRAL_RECOMMEND = "YOUR_MINTEGRAL_NATIVE_RECOMMEND_ID";
    public static String ID_REWARD_MINTEGRAL_VIDEO = "YOUR_MINTEGRAL_REWARD_VIDEO_ID";

    public static String ID_BANNER_MINTEGRAL_MAIN = "YOUR_MINTEGRAL_BANNER_MAIN_ID";
    public static String ID_BANNER_MINTEGRAL_DOWNLOAD_MANAGER = "YOUR_MINTEGRAL_BANNER_DOWNLOAD_MANAGER_ID";
    public static String ID_BANNER_MINTEGRAL_DOWNLOAD_INFO = "YOUR_MINTEGRAL_BANNER_DOWNLOAD_INFO_ID";
    public static String ID_BANNER_MINTEGRAL_SEARCH = "YOUR_MINTEGRAL_BANNER_SEARCH_ID";
    public static String ID_BANNER_MINTEGRAL_SITES = "YOUR_MINTEGRAL_BANNER_SITES_ID";
    public static String ID_BANNER_MINTEGRAL_WEB = "YOUR_MINTEGRAL_BANNER_WEB_ID";
    public static String ID_BANNER_MINTEGRAL_VIDEO_PAGE = "YOUR_MINTEGRAL_BANNER_VIDEO_PAGE_ID";
}
