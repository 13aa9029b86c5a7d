package com.fendaria.util;

import java.security.MessageDigest;

/**
 * Small framework helpers.
 */
public class Util {

	/** a file name for the picture at the address: the MD5 of the address, with the address's extension */
	public static String urlToFileName(String url) {
		String extension = "";
		int dot = url.lastIndexOf('.');
		if (dot > url.lastIndexOf('/') && url.length() - dot <= 5) {
			extension = url.substring(dot);
		}
		try {
			StringBuilder name = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
				name.append(String.format("%02x", b));
			}
			return name + extension;
		} catch (Exception e) {
			return url.replaceAll("[^A-Za-z0-9.]", "_");
		}
	}
}
