package com.melsanor.opensource.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Must run on the main thread. Nothing is shown in a process where Utils was not initialised.
     */
    public static void showShortToast(String msg) {
        Context context = Utils.getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callable from any thread: the toast is posted to the main thread.
     */
    public static void showShortToastSafe(final String msg) {
        // Even from the main thread, the toast waits for a later loop pass, after the current
        // work.
        new Handler(Looper.getMainLooper()).post(() -> showShortToast(msg));
    }
}
