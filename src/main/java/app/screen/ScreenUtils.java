/*
 * Thin wrappers over a Context's display metrics: dp conversion through DensityUtils, and the
 * current width and height in pixels.
 */
package app.screen;

import android.content.Context;

import app.dialog.DensityUtils;

/**
 * Screen measures for views laid over the plug-in's activities.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getResourceWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width and height follow the current configuration, so they swap when the orientation
     * changes.
     */
    public static int getResourceHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
