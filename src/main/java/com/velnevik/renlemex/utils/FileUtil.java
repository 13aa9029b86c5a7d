/*
 * Static file helpers: summing a file tree's size and formatting byte counts, emptying folders,
 * copying, saving a bitmap as PNG, reading text, and guessing a MIME type from the extension.
 * Copy, save and read print any exception and then return false or the text read so far, rather
 * than throwing. Folder locations come from FilePathUtil.
 */
package com.velnevik.renlemex.utils;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件工具：大小、删除、复制、读取、类型
 */
public class FileUtil {
    /**
     * 附件下载目录
     */
    public static final String DIRPATH_FILE = FilePathUtil.getRootPath() + "file/";
    /**
     * 临时图片目录
     */
    public static final String DIRPATH_IMAGE_TEMP = FilePathUtil.getRootPath() + "imageTemp/";

    public static String getImageTempPath() {
        // Unlike DIRPATH_IMAGE_TEMP, which is only a string fixed when the class loads, this call
        // creates the folder when it is missing.
        return FilePathUtil.getInstance().getImageTempPath();
    }

    /**
     * 文件或目录（含子目录）的字节数
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot list, and such a folder then adds nothing
        // to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成 B、KB、MB、GB 文字
     */
    public static String getFolderSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1.50KB, while a value under 1024 stays in whole bytes,
            // like 512B.
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 删除目录下的所有文件（目录本身保留）
     */
    public static void deleteFiles(String path) {
        if (path == null) {
            return;
        }
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only an empty folder;
                // the subfolder itself is then deleted by the next line.
                deleteFiles(child.getPath());
            }
            child.delete();
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        File to = new File(toPath);
        // Parent folders are made first so that FileOutputStream can create the target, which is
        // overwritten if it already exists.
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect, and the result is
            // compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static StringBuffer readFileContentStringBuffer(String path) {
        StringBuffer buffer = new StringBuffer();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with a single newline and no trailing one. After a read error,
                // the text gathered so far, possibly empty, is returned.
                if (buffer.length() > 0) {
                    buffer.append('\n');
                }
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 由扩展名得到 MIME 类型，不认识的为 * / *
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            // The extension after the last dot is lowercased, so "Report.PDF" looks up "pdf"; a
            // name without a dot goes straight to the wildcard.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        return type == null ? "*/*" : type;
    }
}
