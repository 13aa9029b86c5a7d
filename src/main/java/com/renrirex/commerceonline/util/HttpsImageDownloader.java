package com.renrirex.commerceonline.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * The image loader's downloader, for http and https picture addresses.
 */
public class HttpsImageDownloader extends BaseImageDownloader {

	public HttpsImageDownloader(Context context) {
		super(context);
	}
}
