/*
 * Scans ActivityManager's running-process list for the entry named after the package and reports
 * background when that entry's importance is not foreground.
 */
package com.velnevik.renlemex.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用前后台状态
 */
public class ActivityManagerUtil {

    /**
     * 本应用的进程不在前台时为 true
     */
    public static boolean isRunningBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list yields false and counts as foreground, while a list
        // without the app's entry falls through to true.
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
