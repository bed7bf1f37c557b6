// Stand-in for com.google.android.gms.ads.MobileAds (Play Services Ads, not served by any registry here): nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
