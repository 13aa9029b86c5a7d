package com.velnevik.base.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the base library.
 */
public class FileUtils {

	/** the file of that name in the folder (both made when missing) */
	public static File createFile(String dir, String name) throws IOException {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, name);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}
}
