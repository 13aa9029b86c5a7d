package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;

/**
 * One attachment of a refund application: the file path and the file name, read from fileList.
 */
public class ReFundFileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String file_path;
	private String filename;

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
