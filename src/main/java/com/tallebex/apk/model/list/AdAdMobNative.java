/*
 * Wraps a loaded AdMob native ad as a list item and exposes its headline and body as the title and
 * description of the ad card.
 */
package com.tallebex.apk.model.list;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.melsanor.opensource.base.ListAdapter;

/**
 * A loaded native ad placed among the video cards.
 */
public class AdAdMobNative implements ListAdapter.ListItem {
    private UnifiedNativeAd unifiedNativeAd;

    public AdAdMobNative(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public String getTitle() {
        return unifiedNativeAd.getHeadline();
    }

    public String getDesc() {
        return unifiedNativeAd.getBody();
    }

    @Override
    public int getItemType() {
        // Type 11 sets this row apart from the other ListItem types, such as the banner's 9.
        return 11;
    }
}
