/*
 * Stores the ANDROID_ID that init reads once and returns it from getIMEI, alongside direct reads
 * of the SDK level and the screen width.
 */
package com.velnevik.renlemex.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：系统版本、设备标识、屏幕宽度；init 在应用启动时调用
 */
public class DeviceUtils {
    private static String deviceId = "";

    public static void init(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null lookup is stored as empty text, so getIMEI never returns null, even before init
        // runs.
        deviceId = id == null ? "" : id;
    }

    public static int getSdk() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 设备标识（应用不读取电话权限，用 ANDROID_ID）
     */
    public static String getIMEI() {
        return deviceId;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
