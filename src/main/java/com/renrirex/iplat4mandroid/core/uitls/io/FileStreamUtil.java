/*
 * Draws a drawable onto a new ARGB bitmap of its own size and writes that bitmap to a file as PNG.
 */
package com.renrirex.iplat4mandroid.core.uitls.io;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes pictures to files.
 */
public class FileStreamUtil {

	/** saves the drawable as a PNG file; false when it cannot */
	public static boolean drawableToFile(Drawable drawable, File file) {
		// A drawable with no intrinsic size reports -1. The floor of 1 keeps createBitmap from
		// getting a zero or negative size.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
