package com.tallebex.apk.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.melsanor.opensource.utils.Utils;

/**
 * Loads the app's AdMob ads: banners into the AdViews of the layouts and native ads for the video
 * lists (unit ids in AdConstants).
 */
public class AdUtil {

    public static void initAdMob(Context context) {
        // Initialises the Mobile Ads SDK for the process before any ad is loaded.
        MobileAds.initialize(context);
    }

    public static void loadAdModBanner(AdView adView, AdListener adListener) {
        // The listener is set before loadAd so that it receives the result of this load.
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAdModeNative(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener, AdListener adListener) {
        // The loader uses Utils.getContext() rather than a caller's context.
        AdLoader adLoader = new AdLoader.Builder(Utils.getContext(), adUnitId)
                .forUnifiedNativeAd(loadedListener)
                .withAdListener(adListener)
                .build();
        // Each call builds a new loader and requests one ad; the listeners get it or the failure.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
