// Stand-in for com.google.android.gms.ads.AdListener (Play Services Ads, not served by any registry here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
