package com.renrirex.commerceonline.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before they are uploaded: a picture file is decoded at a reduced size, and a
 * bitmap is written as JPEG at a falling quality until it fits the size limit.
 */
public class ImageCompressor {

	/** Largest side, in pixels, of a decoded picture */
	private static final int MAX_SIDE = 1280;
	/** Size limit, in kilobytes, of an upload */
	private static final int MAX_KB = 200;
	/** Size limit, in kilobytes, of a business card sent for recognition */
	private static final int MAX_CARD_KB = 100;

	private static ImageCompressor instance;

	private ImageCompressor() {
	}

	public static synchronized ImageCompressor getInstance() {
		if (instance == null) {
			instance = new ImageCompressor();
		}
		return instance;
	}

	/** Decodes the picture at path, sampled down so that no side is over MAX_SIDE */
	public Bitmap compressImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** JPEG bytes of the bitmap, at most MAX_KB kilobytes where the quality allows */
	public byte[] comp(Bitmap image) {
		return toJpeg(image, MAX_KB);
	}

	/** JPEG bytes of the picture at path, for an upload */
	public byte[] getimages(String path) {
		Bitmap bitmap = compressImage(path);
		return bitmap == null ? null : toJpeg(bitmap, MAX_KB);
	}

	/** JPEG bytes of the business card photo at path, for card recognition */
	public byte[] getimageForCardRecognize(String path) {
		Bitmap bitmap = compressImage(path);
		return bitmap == null ? null : toJpeg(bitmap, MAX_CARD_KB);
	}

	private byte[] toJpeg(Bitmap image, int maxKb) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() / 1024 > maxKb && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}
}
