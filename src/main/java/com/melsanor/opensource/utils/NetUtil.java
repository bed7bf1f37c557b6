/*
 * Reports what kind of network is active, using the application context that Utils holds.
 */
package com.melsanor.opensource.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * "WIFI", "MOBILE" and so on, or "NONE" without a connection.
     */
    public static String getNetworkTypeName() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is active but not yet connected also gives "NONE".
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }
}
