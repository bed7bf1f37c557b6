package com.melsanor.opensource.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Sizes of the screen the app runs on, read from the application context's resources.
 */
public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics(Utils.getContext()).widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics(Utils.getContext()).heightPixels;
    }

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(Utils.getContext(), dp);
    }

    /**
     * Pixels to the sp value that setTextSize takes.
     */
    public static float px2sp(float px) {
        // scaledDensity includes the user's font scale: 30 px at 3.0 gives 10 sp.
        return px / getDisplayMetrics(Utils.getContext()).scaledDensity;
    }

    /**
     * True when more than offset pixels of the view lie on the screen in both directions.
     */
    public static boolean isScreenContainsView(View view, int offset) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Each side must reach offset pixels into the screen: with offset 10, a view starting 5 px
        // from the right edge counts as off screen.
        return location[0] + offset < getScreenWidth() && location[0] + view.getWidth() - offset > 0
                && location[1] + offset < getScreenHeight() && location[1] + view.getHeight() - offset > 0;
    }
}
