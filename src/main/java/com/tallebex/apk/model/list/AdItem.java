package com.tallebex.apk.model.list;

import com.melsanor.opensource.base.ListAdapter;

/**
 * The banner row (content_ad) of a list; it spans the whole width.
 */
public class AdItem implements ListAdapter.ListItem {
    @Override
    public int getItemType() {
        // Item type 9; it must differ from the other item types, such as AdAdMobNative's 11.
        return 9;
    }
}
