package com.renrirex.commerceonline.address.customer.util;

import android.os.Environment;

import java.io.File;

/**
 * The folder on the SD card where the address book keeps the photos it takes.
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/commerceonline/photo/";

    /** Creates the folder of that name under SDPATH (SDPATH itself for ""). */
    public static File createSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }
}
