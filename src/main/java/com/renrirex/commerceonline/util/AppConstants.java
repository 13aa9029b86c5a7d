package com.renrirex.commerceonline.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * Settings of the image loader: where it caches pictures and how it shows them by default.
 */
public class AppConstants {
	public static final String IMAGE_ENGINE_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "commerceonline" + File.separator + "imagecache";
	public static final DisplayImageOptions DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
}
