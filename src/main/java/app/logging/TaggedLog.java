package app.logging;

import android.util.Log;

/**
 * Wrapper around {@link Log} that prefixes every tag with {@link #TAG_PREFIX}.
 */
public class TaggedLog {
    /**
     * Private so the class is used only through its static methods.
     */
    private TaggedLog() {}

    /**
     * Priority constant for the println method; use Log.d.
     */
    public static final int DEBUG = Log.DEBUG;

    /**
     * Priority constant for the println method; use Log.e.
     */
    public static final int ERROR = Log.ERROR;

    /**
     * Priority constant for the println method.
     */
    public static final int INFO = Log.INFO;

    /**
     * Priority constant for the println method.
     */
    public static final int VERBOSE = Log.VERBOSE;

    /**
     * Priority constant for the println method; use Log.w.
     */
    public static final int WARN = Log.WARN;

    /**
     * Priority constant for the println method.
     */
    public static final int ASSERT = Log.ASSERT;

    /**
     * Every write method routes its tag through prefixTag, so all entries written through this
     * class share this prefix and can be filtered by it; isLoggable and stackTraceToString never
     * apply it.
     */
    private static final String TAG_PREFIX = "_V_";

    /**
     * Send a {@link #DEBUG} log message.
     * @param tag         Used to identify the source of a log message.  It usually identifies
     *                    the class or activity where the log call occurs.
     * @param msg         The message you would like logged.
     */
    public static int debug(String tag, String msg) {
        // Each write method returns whatever the matching Log call returns; none of them consults
        // isLoggable first, so any level filtering is left to Log.
        return Log.d(prefixTag(tag), msg);
    }

    /**
     * Send a {@link #DEBUG} log message and log the exception.
     * @param tag       Used to identify the source of a log message.  It usually identifies
     *                  the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     * @param tr        An exception to log
     */
    public static int debug(String tag, String msg, Throwable tr) {
        return Log.d(prefixTag(tag), msg, tr);
    }

    /**
     * Send an {@link #ERROR} log message.
     * @param tag       Used to identify the source of a log message.  It usually identifies
     *                  the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     */
    public static int error(String tag, String msg) {
        return Log.e(prefixTag(tag), msg);
    }

    /**
     * Send a {@link #ERROR} log message and log the exception.
     * @param tag       Used to identify the source of a log message.  It usually identifies
     *                  the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     * @param tr        An exception to log
     */
    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(prefixTag(tag), msg, tr);
    }

    /**
     * Handy function to get a loggable stack trace from a Throwable
     * @param tr An exception to log
     */
    public static String stackTraceToString(Throwable tr) {
        // This only formats the trace into a string; nothing is written and no prefix is added.
        return Log.getStackTraceString(tr);
    }

    /**
     * Send an {@link #INFO} log message.
     * @param tag       Used to identify the source of a log message.  It usually identifies
     *                  the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     */
    public static int info(String tag, String msg) {
        return Log.i(prefixTag(tag), msg);
    }

    /**
     * Send a {@link #INFO} log message and log the exception.
     * @param tag       Used to identify the source of a log message.  It usually identifies
     *                  the class or activity where the log call occurs.
     * @param msg       The message you would like logged.
     * @param tr        An exception to log
     */
    public static int info(String tag, String msg, Throwable tr) {
        return Log.i(prefixTag(tag), msg, tr);
    }

    /**
     * Checks to see whether or not a log for the specified tag is loggable at the specified level.
     * The tag is passed through without the prefix.
     *
     * @param tag The tag to check.
     * @param level The level to check.
     * @return Whether or not that this is allowed to be logged.
     */
    public static boolean isLoggable(String tag, int level) {
        // The tag is checked exactly as given, not as the "_V_" + tag that the write methods use,
        // so callers pass the same bare tag they hand to the logging methods.
        return Log.isLoggable(tag, level);
    }

    /**
     * Low-level logging call.
     * @param priority The priority/type of this log message
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int println(int priority, String tag, String msg) {
        // The priority goes straight to Log.println; the constants above hold the same numbers as
        // Log's own (VERBOSE 2 through ASSERT 7), so either set can be passed here.
        return Log.println(priority, prefixTag(tag), msg);
    }

    /**
     * Send a {@link #VERBOSE} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int verbose(String tag, String msg) {
        return Log.v(prefixTag(tag), msg);
    }

    /**
     * Send a {@link #VERBOSE} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int verbose(String tag, String msg, Throwable tr) {
        return Log.v(prefixTag(tag), msg, tr);
    }

    /**
     * Adds a tag prefix to the specified tag.
     * @param tag The tag to prefix.
     * @return The prefixed tag.
     */
    private static String prefixTag(String tag) {
        // Plain string concatenation, so a null tag is written as "_V_null" instead of throwing,
        // and every written tag is three characters longer than the one passed in, e.g. "Net"
        // becomes "_V_Net".
        return TAG_PREFIX + tag;
    }

    /**
     * Send a {@link #WARN} log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int warn(String tag, String msg) {
        return  Log.w(prefixTag(tag), msg);
    }

    /**
     * Send a {@link #WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(prefixTag(tag), msg, tr);
    }

    /*
     * Send a {@link #WARN} log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param tr An exception to log
     */
    public static int warn(String tag, Throwable tr) {
        // The throwable is logged with no separate message text.
        return Log.w(prefixTag(tag), tr);
    }

    /**
     * What a Terrible Failure: Used for reporting exception and error conditions that
     * "should never happen."
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static int wtf(String tag, String msg) {
        return Log.wtf(prefixTag(tag), msg);
    }

    /**
     * What a Terrible Failure: Used for reporting exception and error conditions that
     * "should never happen."
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param tr An exception to log.
     */
    public static int wtf(String tag, Throwable tr) {
        // Same prefixing as the other levels, so failures reported here carry the shared prefix
        // too.
        return Log.wtf(prefixTag(tag), tr);
    }

    /**
     * What a Terrible Failure: Used for reporting exception and error conditions that
     * "should never happen."
     * @param tag Used to identify the source of a log message.  It usually identifies
     *        the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log.
     */
    public static int wtf(String tag, String msg, Throwable tr) {
        return Log.wtf(prefixTag(tag), msg, tr);
    }
}
