package com.renrirex.commerceonline.cachet.utils;

import android.content.Context;

import com.velnevik.base.tools.JQFileOpenHelper;

import java.io.File;

/**
 * Opens an attachment of a seal application that is on the phone.
 */
public class FileUtils {

    /** Opens the file with the app that takes its type; mimeType null means: judge by its name. */
    public static void openFile(Context context, String mimeType, String filePath) {
        JQFileOpenHelper.open(context, new File(filePath));
    }
}
