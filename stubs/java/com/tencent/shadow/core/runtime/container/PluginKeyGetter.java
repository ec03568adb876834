// Stand-in for Tencent Shadow's PluginKeyGetter: the part key of the plug-in that runs in a host
// context. This host runs one plug-in at a time, so it is the one the loader loaded last.
package com.tencent.shadow.core.runtime.container;

import android.content.Context;

public class PluginKeyGetter {
    private static volatile String sLoadedKey;

    /** Called by the loader stand-in when a plug-in has been loaded. */
    public static void setLoadedKey(String partKey) {
        sLoadedKey = partKey;
    }

    public static String getPluginKey(Context context) {
        return sLoadedKey;
    }
}
