package com.fendaria.network;

import java.io.File;

/**
 * A file to send as one part of a multipart form.
 */
public class UploadFileVO {
	public File file;
	public String contentType = "application/octet-stream";
}
