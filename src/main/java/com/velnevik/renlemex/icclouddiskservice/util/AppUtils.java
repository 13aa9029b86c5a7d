package com.velnevik.renlemex.icclouddiskservice.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;

/**
 * Network and clipboard helpers of the cloud disk.
 */
public class AppUtils {

    /** The largest file, in bytes, that goes out as a mail attachment. */
    private static final long MAIL_ATTACHMENT_LIMIT = 20L * 1024 * 1024;

    public static boolean isConnect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the download runs over a mobile network and so should be confirmed first. */
    public static boolean isCanDownload(Context context, FileBean.RowsEntity file) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    /** True when the size (in bytes, as text) is over the mail attachment limit; unreadable counts as not. */
    public static boolean isLargeThan(String size) {
        try {
            return Long.parseLong(size.trim()) > MAIL_ATTACHMENT_LIMIT;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }
}
