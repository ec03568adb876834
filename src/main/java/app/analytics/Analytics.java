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
        Log.d(TAG, event + " " + Arrays.toString(values));
    }

    /**
     * One event per ad step; the letters after a name only tell the callers' variants apart.
     */
    public static final class EventApi {
        private EventApi() {
        }

        // load requested
        public static void trackDurationSumB(String tag, String unitId, long time) {
            report("request", tag, unitId, time);
        }

        public static void trackDurationSumC(String tag, String unitId, long time) {
            report("request", tag, unitId, time);
        }

        public static void trackDurationSumD(String tag, String unitId, long time) {
            report("request", tag, unitId, time);
        }

        public static void trackDurationSumH(String tag, String unitId, long time) {
            report("request", tag, unitId, time);
        }

        // loaded
        public static void trackDurationCount(String tag, String unitId, long time, int duration) {
            report("cached", tag, unitId, time, duration);
        }

        public static void trackDurationCountB(String tag, String unitId, long time, int duration) {
            report("cached", tag, unitId, time, duration);
        }

        public static void trackDurationCountC(String tag, String unitId, long time, int duration) {
            report("cached", tag, unitId, time, duration);
        }

        public static void trackDurationCountD(String tag, String unitId, long time, int duration) {
            report("cached", tag, unitId, time, duration);
        }

        // load failed
        public static void trackCountMetricB(String tag, String unitId, String msg, long time,
                int duration) {
            report("load-fail", tag, unitId, msg, time, duration);
        }

        public static void trackCountMetricC(String tag, String unitId, String msg, long time,
                int duration) {
            report("load-fail", tag, unitId, msg, time, duration);
        }

        public static void trackCountMetricD(String tag, String unitId, String msg, long time,
                int duration) {
            report("load-fail", tag, unitId, msg, time, duration);
        }

        public static void trackCountMetricH(String tag, String unitId, String msg, long time,
                int duration) {
            report("load-fail", tag, unitId, msg, time, duration);
        }

        // show requested
        public static void trackDuration(String tag, String unitId, long time) {
            report("show-request", tag, unitId, time);
        }

        public static void trackDurationLabelD(String tag, String unitId, long time) {
            report("show-request", tag, unitId, time);
        }

        public static void trackDurationLabelE(String tag, String unitId, long time) {
            report("show-request", tag, unitId, time);
        }

        // shown
        public static void trackFullEventB(Context context, String tag, String unitId,
                String material, String source, int price, long time, int duration) {
            report("show", tag, unitId, material, source, price, time, duration);
        }

        public static void trackFullEventD(Context context, String tag, String unitId,
                String material, String source, int price, long time, int duration) {
            report("show", tag, unitId, material, source, price, time, duration);
        }

        public static void trackFullEventH(Context context, String tag, String unitId,
                String material, String source, int price, long time, int duration) {
            report("show", tag, unitId, material, source, price, time, duration);
        }

        // clicked
        public static void trackMetric(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("click", tag, unitId, material, source, price, time, duration);
        }

        public static void trackMetricIndexedB(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("click", tag, unitId, material, source, price, time, duration);
        }

        public static void trackMetricIndexedG(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("click", tag, unitId, material, source, price, time, duration);
        }

        // closed
        public static void trackDetailedMetricB(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("close", tag, unitId, material, source, price, time, duration);
        }

        public static void trackDetailedMetricD(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("close", tag, unitId, material, source, price, time, duration);
        }

        public static void trackDetailedMetricH(String tag, String unitId, String material,
                String source, int price, long time, int duration) {
            report("close", tag, unitId, material, source, price, time, duration);
        }
    }
}
