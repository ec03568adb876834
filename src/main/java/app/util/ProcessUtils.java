/*
 * Finds the name of the process this code runs in and compares it with the package name. The name
 * is read first from the proc file system. If that gives nothing, the ActivityManager list of
 * running processes is searched for this pid. Failures in either source become an empty string
 * rather than an exception.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ProcessUtils {
    public static String getCurrentProcessName(Context context) {
        String processName = getProcessNameFromProc();
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromManager(context);
        }
        // Returning "" rather than null lets callers compare the result without a null check.
        return TextUtils.isEmpty(processName) ? "" : processName;
    }

    public static String getProcessNameFromManager(Context context) {
        try {
            int myPid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            // A null list gives "".
            if (runningAppProcesses == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                // Matches on pid; if this process is not in the list, the method returns "".
                if (runningAppProcessInfo.pid == myPid) {
                    return runningAppProcessInfo.processName;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    // Reads the process name from /proc/<pid>/cmdline.
    public static String getProcessNameFromProc() {
        BufferedReader bufferedReader = null;
        String readLine;
        try {
            int myPid = Process.myPid();
            bufferedReader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
            readLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                // cmdline separates and ends its fields with NUL bytes rather than a newline, so
                // readLine returns the whole content; trim drops leading and trailing NULs because
                // it strips every char at or below U+0020.
                readLine = readLine.trim();
            }
        } catch (Throwable th) {
            // Any failure, including a missing file, closes the reader if it was opened and
            // returns "".
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
        try {
            bufferedReader.close();
        } catch (IOException ignored) {
        }
        // Null when the file is empty; getCurrentProcessName treats that as empty.
        return readLine;
    }

    /**
     * True only when the process name equals the package name exactly, so a process named
     * package:remote does not count as the main one.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        return !TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName) && currentProcessName.equals(packageName);
    }
}
