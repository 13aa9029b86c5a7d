/*
 * Builds paths to the app's subfolders under a renlemex folder on external storage. Each instance
 * getter goes through dir, which creates its folder when it is missing. dir returns the path with
 * a trailing slash, so callers can append a file name directly.
 */
package com.velnevik.renlemex.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件目录：图片、临时图片、拍照、语音、视频、附件、工作圈文件；取路径时目录不存在则建立
 */
public class FilePathUtil {
    private static FilePathUtil instance;

    private FilePathUtil() {
    }

    public static synchronized FilePathUtil getInstance() {
        if (instance == null) {
            instance = new FilePathUtil();
        }
        return instance;
    }

    /**
     * 应用文件的根目录，以 / 结尾
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/renlemex/";
    }

    private String dir(String name) {
        File file = new File(getRootPath() + name);
        // mkdirs also creates the root folder if it is absent, and the path string is returned
        // whatever the outcome.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + "/";
    }

    public String getImagePath() {
        return dir("image");
    }

    public String getImageTempPath() {
        return dir("imageTemp");
    }

    public String getCameraPath() {
        return dir("camera");
    }

    public String getAudioPath() {
        return dir("audio");
    }

    public String getVideoPath() {
        return dir("video");
    }

    public String getFilePath() {
        return dir("file");
    }

    public String getWCFilePath() {
        return dir("wcfile");
    }

    /**
     * 路径中最后一个 / 之后的文件名
     */
    public String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        // With no slash, lastIndexOf gives -1 and the whole string comes back; "a/b/c.jpg" gives
        // "c.jpg".
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }
}
