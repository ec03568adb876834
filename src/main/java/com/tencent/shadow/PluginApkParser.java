package com.tencent.shadow;

import android.content.Context;

import com.tencent.shadow.core.common.InstalledApk;

import java.io.File;

/**
 * Plug-in file parser: a readable plug-in file gives an InstalledApk with the host's code cache as
 * its odex folder and the host's native library folder; anything else gives null.
 */
public class PluginApkParser {
    public InstalledApk parse(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return null;
        }
        return new InstalledApk(file.getAbsolutePath(), context.getCodeCacheDir().getAbsolutePath(),
                context.getApplicationInfo().nativeLibraryDir, null);
    }
}
