/*
 * Static whole-file helpers over java.io. fileExist is true only for a regular file. readAll
 * returns every byte of a file, or null on any failure. write replaces a file's contents and
 * returns false instead of throwing.
 */
package com.fendaria.zmfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Whole-file reads and writes.
 */
public class ZMFile {

	public static boolean fileExist(String path) {
		return new File(path).isFile();
	}

	/** the file's bytes, or null when it cannot be read */
	public static byte[] readAll(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) != -1;) {
				out.write(chunk, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean write(String path, byte[] data) {
		try {
			// FileOutputStream truncates an existing file, and the parent folder must already
			// exist for this to succeed.
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
