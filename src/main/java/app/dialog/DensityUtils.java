/*
 * Converts dp to pixels by scaling with the display density.
 */
package app.dialog;

import android.content.Context;

/**
 * The app's one dp-to-pixel conversion.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
