/*
 * Ad analytics that only write to the debug log. Each EventApi method passes an event name and its
 * arguments to report, which logs them under one tag as a bracketed list. Nothing is sent or
 * stored, so the calls can come in any order.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * The app's ad analytics: each ad event is written to the log with its report id, unit and values.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    private static void report(String event, Object... values) {
        // Arrays.toString renders the varargs as, for example, [tag, unit1, 1500, 200]; a null
        // entry prints as null instead of throwing.
        Log.d(TAG, event + " " + Arrays.toString(values));
    }

    /**
     * One event per ad step.
     */
    public static final class EventApi {
        private EventApi() {
        }

        public static void trackRequest(String tag, String unitId, long time) {
            report("request", tag, unitId, time);
        }

        public static void trackCached(String tag, String unitId, long time, int duration) {
            report("cached", tag, unitId, time, duration);
        }

        /**
         * Unlike the other events, msg goes between unitId and time in the logged list.
         */
        public static void trackLoadFail(String tag, String unitId, String msg, long time,
                int duration) {
            report("load-fail", tag, unitId, msg, time, duration);
        }

        public static void trackShowRequest(String tag, String unitId, long time) {
            report("show-request", tag, unitId, time);
        }

        /**
         * The Context is not passed to report, so it never appears in the logged values.
         */
        public static void trackShow(Context context, String tag, String unitId,
                String material, String source, int price, long time, int duration) {
            report("show", tag, unitId, material, source, price, time, duration);
        }

        public static void trackClick(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("click", tag, unitId, material, source, price, time, duration);
        }

        public static void trackClose(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("close", tag, unitId, material, source, price, time, duration);
        }
    }
}
