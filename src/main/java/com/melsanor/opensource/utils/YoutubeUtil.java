package com.melsanor.opensource.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUtil {
    /**
     * Scheme and subdomains are optional, and v may follow other parameters:
     * "m.youtube.com/watch?t=5&v=ab_c" gives "ab_c"; the id stops before any other character.
     */
    private static final Pattern VIDEO_ID = Pattern.compile(
            "^(?:https?://)?(?:[\\w-]+\\.)*(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([\\w-]+)");

    /**
     * Reads the id from watch?v=, youtu.be/ and /embed/ links.
     *
     * @throws IllegalArgumentException for any other link
     */
    public static String extractVideoIdFromUrl(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        if (!matcher.find()) {
            throw new IllegalArgumentException("Not a YouTube video link: " + url);
        }
        return matcher.group(1);
    }
}
