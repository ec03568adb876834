/*
 * Builds and writes Android log lines at five levels, each naming a class and a method and
 * optionally carrying a message. For each level, the short entry points forward to one message
 * method. That method takes the method name from a given stack frame or else from the current
 * stack, puts a fixed prefix before the class's simple name to form the tag, and formats the body;
 * the tagged variant also places a caller-given tag inside the log tag. The body then goes to that
 * level's chunk writer, which splits it and hands every piece to dispatchLog. The class keeps no
 * mutable state between calls.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecoder;

public class AppLog {
    private static final String TAG = StringDecoder.decode(4844461031457643389L);

    // Long messages are written in pieces of at most 2000 characters.
    private static void writeVerboseChunks(String tag, String message) {
        // A 4500-character message is written as pieces of 2000, 2000 and 500 characters, all
        // under the same tag; each extra piece adds one level of recursion.
        if (message.length() > 2000) {
            dispatchLog(Log.VERBOSE, tag, message.substring(0, 2000));
            writeVerboseChunks(tag, message.substring(2000));
            return;
        }
        // Also reached for an empty message, which still produces one empty log call.
        dispatchLog(Log.VERBOSE, tag, message);
    }

    /**
     * Same as logWarnMessage with no frame and no message, so the body carries just the calling
     * method's name.
     */
    public static void logWarn(Class<?> cls) {
        logWarnMessage(cls, null, null);
    }

    /**
     * The method name comes from the given frame instead of the stack, which lets a caller report
     * a frame other than its own.
     */
    public static void logWarnWithElement(Class<?> cls, StackTraceElement stackTraceElement) {
        logWarnMessage(cls, stackTraceElement, null);
    }

    /**
     * Both branches choose the method name the same way and differ only in the format string: one
     * takes just the method name, the other the name and then the message.
     */
    public static void logWarnMessage(Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        // TextUtils.isEmpty treats null and "" alike, so both take the name-only form.
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                // At this point the stack still holds this method and any entry point that
                // forwarded to it; callerMethodName skips all of them.
                methodName = callerMethodName();
            }
            // The tag is a fixed prefix followed by the simple class name; the format string is
            // filled with the method name only.
            writeWarnChunks(StringDecoder.decode(4844461873271233405L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461851796396925L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        // Same tag shape as above, but a second format string takes the method name first and the
        // message second.
        writeWarnChunks(StringDecoder.decode(4844461791666854781L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461770192018301L), methodName, message));
    }

    /**
     * The method name is read from the stack: the caller of this method.
     */
    public static void logWarnWithMessage(Class<?> cls, String message) {
        logWarnMessage(cls, null, message);
    }

    /**
     * This follows the same rules as logWarnMessage. The tag is placed between two fixed
     * pieces, and string concatenation turns a null tag into the text null.
     */
    public static void logWarnTagged(String tag, Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            // A null or empty message still uses the tagged form, with only the method name in the
            // body.
            writeWarnChunks(StringDecoder.decode(4844461679997705085L) + tag + StringDecoder.decode(4844461658522868605L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461649932934013L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeWarnChunks(StringDecoder.decode(4844461589803391869L) + tag + StringDecoder.decode(4844461568328555389L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461559738620797L), methodName, message));
    }

    /**
     * Same splitting as the verbose writer, at warn level; the message always comes from
     * String.format here, so it is never null.
     */
    private static void writeWarnChunks(String tag, String message) {
        if (message.length() > 2000) {
            dispatchLog(Log.WARN, tag, message.substring(0, 2000));
            writeWarnChunks(tag, message.substring(2000));
            return;
        }
        dispatchLog(Log.WARN, tag, message);
    }

    /**
     * A null class gives a fixed decoded name instead of a NullPointerException; an anonymous
     * class gives the empty string, as getSimpleName returns for it.
     */
    private static String classSimpleName(Class<?> cls) {
        if (cls == null) {
            return StringDecoder.decode(4844461065817381757L);
        }
        return cls.getSimpleName();
    }

    /**
     * The caller is the first frame below this class's own frames, however many entry points it
     * went through.
     */
    private static String callerMethodName() {
        // Thread.getStackTrace lists the innermost frames first, beginning with the frames of the
        // stack-walking call itself, so index 0 is not a frame of this class.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        // The first loop skips those leading frames up to callerMethodName's own frame.
        while (!stack[i].getClassName().equals(AppLog.class.getName())) {
            i++;
        }
        // The second loop skips every consecutive frame of this class. For example, logWarn called
        // from Foo.bar leaves callerMethodName, logWarnMessage and logWarn to skip, so stack[i] is
        // Foo.bar and the result is bar.
        while (stack[i].getClassName().equals(AppLog.class.getName())) {
            i++;
        }
        return stack[i].getMethodName();
    }

    // Levels follow android.util.Log: 2 verbose, 3 debug, 4 info, 5 warn, 6 error.
    private static void dispatchLog(int priority, String tag, String message) {
        // Verbose returns early; the other levels share one else-if chain, and a priority outside
        // 2 to 6, such as Log.ASSERT, writes nothing.
        if (priority == Log.VERBOSE) {
            Log.v(tag, message);
            return;
        }
        if (priority == Log.DEBUG) {
            Log.d(tag, message);
        } else if (priority == Log.INFO) {
            Log.i(tag, message);
        } else if (priority == Log.WARN) {
            Log.w(tag, message);
        } else if (priority == Log.ERROR) {
            Log.e(tag, message);
        }
    }

    /**
     * Debug counterpart of logWarn: no frame and no message, so the body holds only the caller's
     * method name.
     */
    public static void logDebug(Class<?> cls) {
        logDebugMessage(cls, null, null);
    }

    /**
     * The given frame supplies the method name; the stack is not read.
     */
    public static void logDebugWithElement(Class<?> cls, StackTraceElement stackTraceElement) {
        logDebugMessage(cls, stackTraceElement, null);
    }

    /**
     * Same rules as logWarnMessage apart from the debug prefixes, format strings and writer; the
     * five levels are separate copies, so a change to one level's behaviour must be repeated in
     * the other four.
     */
    public static void logDebugMessage(Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeDebugChunks(StringDecoder.decode(4844462680725085053L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462659250248573L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeDebugChunks(StringDecoder.decode(4844462599120706429L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462577645869949L), methodName, message));
    }

    /**
     * No frame is passed, so the method name is read from the stack, skipping this entry point.
     */
    public static void logDebugWithMessage(Class<?> cls, String message) {
        logDebugMessage(cls, null, message);
    }

    /**
     * Debug form of logWarnTagged: the caller's tag sits between two fixed pieces before the class
     * name, and a null tag is concatenated as the text null.
     */
    public static void logDebugTagged(String tag, Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeDebugChunks(StringDecoder.decode(4844462487451556733L) + tag + StringDecoder.decode(4844462465976720253L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462457386785661L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeDebugChunks(StringDecoder.decode(4844462397257243517L) + tag + StringDecoder.decode(4844462375782407037L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462367192472445L), methodName, message));
    }

    /**
     * Splits debug bodies into pieces of at most 2000 characters before Log.d, as the warn writer
     * does.
     */
    private static void writeDebugChunks(String tag, String message) {
        if (message.length() > 2000) {
            dispatchLog(Log.DEBUG, tag, message.substring(0, 2000));
            writeDebugChunks(tag, message.substring(2000));
            return;
        }
        dispatchLog(Log.DEBUG, tag, message);
    }

    /**
     * Error counterpart of logWarn: no frame and no message.
     */
    public static void logError(Class<?> cls) {
        logErrorMessage(cls, null, null);
    }

    public static void logErrorWithElement(Class<?> cls, StackTraceElement stackTraceElement) {
        logErrorMessage(cls, stackTraceElement, null);
    }

    /**
     * Same name choice and two format forms as logWarnMessage, written at error level through
     * writeErrorChunks.
     */
    public static void logErrorMessage(Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeErrorChunks(StringDecoder.decode(4844461469544307581L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461448069471101L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeErrorChunks(StringDecoder.decode(4844461387939928957L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461366465092477L), methodName, message));
    }

    /**
     * The method name comes from the stack, skipping this entry point and logErrorMessage.
     */
    public static void logErrorWithMessage(Class<?> cls, String message) {
        logErrorMessage(cls, null, message);
    }

    /**
     * Error form of the tagged logger; an empty message falls back to the name-only format with
     * the same tagged log tag.
     */
    public static void logErrorTagged(String tag, Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeErrorChunks(StringDecoder.decode(4844461276270779261L) + tag + StringDecoder.decode(4844461254795942781L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461246206008189L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeErrorChunks(StringDecoder.decode(4844461186076466045L) + tag + StringDecoder.decode(4844461164601629565L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461156011694973L), methodName, message));
    }

    /**
     * Error bodies are split into pieces of at most 2000 characters; each piece goes to Log.e
     * under the same tag.
     */
    private static void writeErrorChunks(String tag, String message) {
        if (message.length() > 2000) {
            dispatchLog(Log.ERROR, tag, message.substring(0, 2000));
            writeErrorChunks(tag, message.substring(2000));
            return;
        }
        dispatchLog(Log.ERROR, tag, message);
    }

    /**
     * Info counterpart of logWarn: no frame and no message.
     */
    public static void logInfo(Class<?> cls) {
        logInfoMessage(cls, null, null);
    }

    public static void logInfoWithElement(Class<?> cls, StackTraceElement stackTraceElement) {
        logInfoMessage(cls, stackTraceElement, null);
    }

    /**
     * Same name choice and two format forms as logWarnMessage, written at info level.
     */
    public static void logInfoMessage(Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeInfoChunks(StringDecoder.decode(4844462276998159229L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462255523322749L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeInfoChunks(StringDecoder.decode(4844462195393780605L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462173918944125L), methodName, message));
    }

    /**
     * The method name comes from the stack, skipping this entry point and logInfoMessage.
     */
    public static void logInfoWithMessage(Class<?> cls, String message) {
        logInfoMessage(cls, null, message);
    }

    /**
     * Info form of the tagged logger; the caller's tag is placed between two fixed pieces ahead of
     * the class name.
     */
    public static void logInfoTagged(String tag, Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeInfoChunks(StringDecoder.decode(4844462083724630909L) + tag + StringDecoder.decode(4844462062249794429L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462053659859837L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeInfoChunks(StringDecoder.decode(4844461993530317693L) + tag + StringDecoder.decode(4844461972055481213L) + classSimpleName(cls), String.format(StringDecoder.decode(4844461963465546621L), methodName, message));
    }

    /**
     * Info bodies are split into pieces of at most 2000 characters before Log.i.
     */
    private static void writeInfoChunks(String tag, String message) {
        if (message.length() > 2000) {
            dispatchLog(Log.INFO, tag, message.substring(0, 2000));
            writeInfoChunks(tag, message.substring(2000));
            return;
        }
        dispatchLog(Log.INFO, tag, message);
    }

    /**
     * Verbose counterpart of logWarn: no frame and no message.
     */
    public static void logVerbose(Class<?> cls) {
        logVerboseMessage(cls, null, null);
    }

    public static void logVerboseWithElement(Class<?> cls, StackTraceElement stackTraceElement) {
        logVerboseMessage(cls, stackTraceElement, null);
    }

    /**
     * Same name choice and two format forms as logWarnMessage, written through writeVerboseChunks.
     */
    public static void logVerboseMessage(Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeVerboseChunks(StringDecoder.decode(4844463084452010877L) + classSimpleName(cls), String.format(StringDecoder.decode(4844463062977174397L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeVerboseChunks(StringDecoder.decode(4844463002847632253L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462981372795773L), methodName, message));
    }

    /**
     * The method name comes from the stack, skipping this entry point and logVerboseMessage.
     */
    public static void logVerboseWithMessage(Class<?> cls, String message) {
        logVerboseMessage(cls, null, message);
    }

    /**
     * Verbose form of the tagged logger; a null tag appears as the text null inside the log tag.
     */
    public static void logVerboseTagged(String tag, Class<?> cls, StackTraceElement stackTraceElement, String message) {
        String methodName;
        if (TextUtils.isEmpty(message)) {
            if (stackTraceElement != null) {
                methodName = stackTraceElement.getMethodName();
            } else {
                methodName = callerMethodName();
            }
            writeVerboseChunks(StringDecoder.decode(4844462891178482557L) + tag + StringDecoder.decode(4844462869703646077L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462861113711485L), methodName));
            return;
        }
        if (stackTraceElement != null) {
            methodName = stackTraceElement.getMethodName();
        } else {
            methodName = callerMethodName();
        }
        writeVerboseChunks(StringDecoder.decode(4844462800984169341L) + tag + StringDecoder.decode(4844462779509332861L) + classSimpleName(cls), String.format(StringDecoder.decode(4844462770919398269L), methodName, message));
    }
}
