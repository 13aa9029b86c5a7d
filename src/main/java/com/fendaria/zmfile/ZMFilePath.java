package com.fendaria.zmfile;

import android.os.Environment;

import java.io.File;

/**
 * A path in the framework's folder on the storage card (root 0) or in the temporary folder
 * (other roots), built folder by folder; the folders are made when asked to.
 */
public class ZMFilePath {
	public static final byte ROOT_SDCARD = 0;
	private File dir;
	private String fileName = "";
	private final boolean create;

	public ZMFilePath(byte root, boolean create) {
		this.create = create;
		File base = root == ROOT_SDCARD ? Environment.getExternalStorageDirectory() : new File(System.getProperty("java.io.tmpdir"));
		dir = new File(base, "fendaria");
		make();
	}

	private void make() {
		if (create && !dir.exists()) {
			dir.mkdirs();
		}
	}

	public void pushPathNode(String node) {
		dir = new File(dir, node);
		make();
	}

	public void addFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String toString() {
		return new File(dir, fileName).getAbsolutePath();
	}
}
