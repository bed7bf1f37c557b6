package com.melsanor.opensource.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd"};

    /**
     * Parses an ISO-8601 date such as "2020-01-05T10:00:00Z"; null when no pattern fits.
     */
    public static Date getDate(String date) {
        for (String pattern : DATE_PATTERNS) {
            try {
                // New formatter per call, as SimpleDateFormat is not thread safe; trailing text is
                // ignored; date-only input uses the device zone.
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Milliseconds to "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String getTimeDuration(long millis) {
        // Partial seconds are dropped: 59999 gives 0:59, 3723000 gives 1:02:03.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
