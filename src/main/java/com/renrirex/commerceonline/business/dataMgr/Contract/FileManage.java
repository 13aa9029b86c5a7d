package com.renrirex.commerceonline.business.dataMgr.Contract;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The folders on the SD card where downloaded contacts, organization and PDF files are kept, and
 * the file operations their callers need.
 */
public class FileManage {

    private static String dir(String name) {
        return Environment.getExternalStorageDirectory() + "/commerceonline/" + name + "/";
    }

    public static String getContactsFileDir() {
        return dir("contacts");
    }

    public static String getOrganizationFileDir() {
        return dir("organization");
    }

    public static String getPdfFileDir() {
        return dir("pdf");
    }

    /** Creates the folders of the file's path, then the file itself. */
    public static void createDipPath(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean deleteFile(String filePath) {
        return new File(filePath).delete();
    }

    /** Deletes the folder with all that it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
