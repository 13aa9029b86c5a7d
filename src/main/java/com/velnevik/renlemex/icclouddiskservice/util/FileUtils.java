package com.velnevik.renlemex.icclouddiskservice.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers of the cloud disk: where downloads go, names, copies, checksums and free space.
 */
public class FileUtils {

    /** The cloud disk's download folder (Constants.DIRPATH_FILE, whose size the transmission list shows), made when missing. */
    public static String getDownloadPath() {
        new File(Constants.DIRPATH_FILE).mkdirs();
        return Constants.DIRPATH_FILE;
    }

    /** Deletes the file; a folder (such as the download folder itself) stays. */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    public static boolean isExists(String path) {
        return path != null && new File(path).exists();
    }

    /** "a.b.txt" gives ".txt" (what a new name without its extension gets back); a name without a dot gives "". */
    public static String getExtensionName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** "a.b.txt" gives "a.b"; a name without a dot stays as it is. */
    public static String getFileNameNoEx(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The file's MD5 in lower-case hex, or "" when it can't be read. */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The free space of the phone's storage, as text ("1.2 GB"). */
    public static String getAvailableMemory(Context context) {
        return Formatter.formatFileSize(context, Environment.getExternalStorageDirectory().getUsableSpace());
    }
}
