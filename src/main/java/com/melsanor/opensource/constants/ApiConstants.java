/*
 * Holds the app's network endpoints as string constants: four host URLs, relative API paths
 * grouped by host, and a full YouTube watch prefix to which a video id is appended.
 */
package com.melsanor.opensource.constants;

public class ApiConstants {

    /**
     * The host fields are static but not final, so any code can reassign them at run time, while
     * every path constant below is final.
     */
    public static String TALLEBEX_URL = "https://www.tallebex.com";
    public static String YOUTUBE_URL = "https://www.youtube.com";
    public static String PARSE_TALLEBEX_URL = "https://dl.tallebex.com";
    public static String GOOGLE_URL = "http://google.com";
    /**
     * BASE_URL copies TALLEBEX_URL's value once at class init; reassigning TALLEBEX_URL later does not
     * change BASE_URL.
     */
    public static String BASE_URL = TALLEBEX_URL;

    //tallebex
    public static final String TREND_VIDEO_URL = "/api/v2/trend";
    /**
     * These paths carry no host and start with a slash, so they resolve only against a base such
     * as BASE_URL.
     */
    public static final String NOTICE = "/api/v2/notice";
    public static final String CATEGORY_LIST_URL = "/api/v2/category-list";
    public static final String CATEGORY_VIDEO_URL = "/api/v2/category";
    public static final String CATEGORY_WITH_VIDEO_URL = "/api/v2/category-video";
    public static final String VIDEO_INFO_URL = "/api/v2/video-info";
    public static final String RECOMMEND_VIDEO_URL = "/api/v2/recommend-videos";
    public static final String YOUTUBE_SEARCH_URL = "/api/v2/search";

    //parse video
    public static final String PARSE_VIDEO_INFO_URL = "/downloader/";
    public static final String PARSE_MP3_INFO_URL = "/convert2mp3/";

    //google suggest
    public static final String GOOGLE_SUGGEST_URL = "/complete/search";

    //youtube watch
    public static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=";
}
