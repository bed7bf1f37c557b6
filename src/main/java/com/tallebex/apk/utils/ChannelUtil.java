/*
 * Names each usage event and joins its values with a space, then hands both to one private count
 * method that logs them at info level; there is no other output.
 */
package com.tallebex.apk.utils;

import android.content.Context;

import com.melsanor.opensource.utils.LogUtil;

/**
 * The app's usage events (shares, queries, parses, downloads). No analytics service is set up, so
 * each event is written to the log.
 */
public class ChannelUtil {

    public static void initChannal(Context context) {
        // The init event's value is the context's package name.
        count("init", context.getPackageName());
    }

    public static void countShare(String channel) {
        count("share", channel);
    }

    public static void countQuery(String query) {
        count("query", query);
    }

    public static void countDownloadStart(String title, String quality) {
        // Example: title "Clip" and quality "720p" log as "event download_start: Clip 720p".
        count("download_start", title + " " + quality);
    }

    public static void countVideoParseSuccessEvent(String title, String url) {
        count("video_parse_success", title + " " + url);
    }

    public static void countVideoParseErrorEvent(String title, String url) {
        count("video_parse_error", title + " " + url);
    }

    public static void countMP3ParseSuccessEvent(String title, String url) {
        count("mp3_parse_success", title + " " + url);
    }

    public static void countMP3ParseErrorEvent(String title, String url) {
        count("mp3_parse_error", title + " " + url);
    }

    public static void countDownloadParseClickEvent(String title, String url) {
        count("download_parse_click", title + " " + url);
    }

    /**
     * Every public method ends here; through string concatenation, a null value prints as the text
     * null.
     */
    private static void count(String event, String value) {
        LogUtil.i("event " + event + ": " + value);
    }
}
