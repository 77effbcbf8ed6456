/*
 * Reads the display metrics of the given context's resources, to size ad slots in pixels or in
 * density-independent units.
 */
package com.prisanex.qone.ad;

import android.content.Context;

/**
 * Screen sizes for ad slots, in pixels or dp.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidth(context));
    }

    /**
     * Divides by the density factor without rounding, e.g. 1080 px at density 2.75 gives about
     * 392.7 dp.
     */
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
