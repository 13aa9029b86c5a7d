package com.renrirex.commerceonline.address.customer.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The folder on the SD card where the address book keeps the photos it takes.
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/commerceonline/photo/";

    /** Creates the folder of that name under SDPATH (SDPATH itself for ""). */
    public static File createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }
}
