package com.melsanor.opensource.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.StringRes;

import java.util.Collection;

/**
 * Holds the application context, set by init in the main process and in the ffmpeg services.
 */
public class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static long lastClickTime;

    public static void init(Context context) {
        // Application context only, so the static field never pins an activity.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(@StringRes int id) {
        // Throws NullPointerException when called before init.
        return context.getString(id);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean checkListIsEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> T checkNotNull(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        // Returns t so the check can sit inside an assignment.
        return t;
    }

    /**
     * Read once by AdConstants at class init, which may come before init; then it is false.
     */
    public static boolean isApkDebugable() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when called again within 500 ms of the last call that was let through.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Measured from the last call let through, so steady tapping passes once every 500 ms;
        // synchronized keeps two threads from both passing.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
