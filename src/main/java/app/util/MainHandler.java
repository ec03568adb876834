/*
 * Shares one Handler on the main looper for posting work to the main thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
