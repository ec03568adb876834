/*
 * Static helpers for placing ad views: detaching a view from its parent, reading the current
 * screen width in pixels, and converting dp to pixels through DensityUtils.
 */
package app.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.DensityUtils;

/**
 * View and size helpers for placing ads.
 */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    public static void removeFromParent(View view) {
        // The instanceof test also fails on a null parent, so a null view or a view not yet
        // attached is left alone and nothing is thrown.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the same widthPixels as getScreenWidth, but widened to float and taking any Context,
     * so a caller without an Activity can use it.
     */
    public static float getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
