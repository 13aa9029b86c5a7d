package com.renrirex.commerceonline.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Pictures for upload: a smaller JPEG copy to publish, and files or bitmaps as Base64 text.
 */
public class ICRYBitmapUtil {
	/** the longest side of a published picture, in pixels */
	private static final int PUBLISH_SIZE = 1280;

	/** the path of a JPEG copy of the picture scaled down to PUBLISH_SIZE (the same path when it is small) */
	public static String getPublishImagePath(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int longest = Math.max(bounds.outWidth, bounds.outHeight);
		if (longest <= PUBLISH_SIZE) {
			return path;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = (int) Math.ceil(longest / (double) PUBLISH_SIZE);
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		File publish = new File(new File(path).getParentFile(), "publish_" + new File(path).getName());
		try {
			FileOutputStream out = new FileOutputStream(publish);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return publish.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return path;
		} finally {
			bitmap.recycle();
		}
	}

	/** the file's bytes as Base64 text, "" when it cannot be read */
	public static String img2Base64String(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) != -1;) {
				out.write(chunk, 0, n);
			}
			in.close();
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** the whole picture file as Base64 text */
	public static String getImageBase64String(String path) {
		return img2Base64String(path);
	}

	/** the bitmap that the Base64 text holds, or null */
	public static Bitmap stringtoBitmap(String base64) {
		try {
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
