/*
 * Holds five string key constants, each equal to its constant name in lower case, for key-value
 * lookups.
 */
package com.tallebex.apk.constants;

public class ConfigConstants {
    public static final String DOWNLOAD_PATH = "download_path";
    public static final String THREAD_NUMBER = "thread_number";
    public static final String IS_FIRST_DOWNLOAD = "is_first_download";
    public static final String LAST_SHARE_TIME = "last_share_time";
    public static final String LANGUAGE = "language";
}
