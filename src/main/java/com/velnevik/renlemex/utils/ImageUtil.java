/*
 * Makes chat thumbnails in two steps: cropThumbBitmap trims the middle of an image to at most 2:1
 * in either direction, and loadThumbBitmap then scales the longest side down to 120dp, returning
 * the input unchanged whenever no step is needed.
 */
package com.velnevik.renlemex.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 聊天图片的缩略图：先裁成不超过 1:2 的比例，再按屏幕缩到最长边不超过 120dp
 */
public class ImageUtil {

    public static Bitmap cropThumbBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height * 2) {
            // For a 1000x300 image, 1000 > 600, so a 600x300 strip is cut starting at x = (1000 -
            // 600) / 2 = 200, keeping the centre.
            return Bitmap.createBitmap(bitmap, (width - height * 2) / 2, 0, height * 2, height);
        } else if (height > width * 2) {
            return Bitmap.createBitmap(bitmap, 0, (height - width * 2) / 2, width, width * 2);
        }
        return bitmap;
    }

    public static Bitmap loadThumbBitmap(Context context, Bitmap bitmap) {
        int max = DisplayUtil.dip2px(context, 120);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= max) {
            return bitmap;
        }
        // If max is 360 and the image is 720x480, scale is 0.5 and the result is 360x240;
        // Math.max(1, ...) keeps a very thin side from rounding to zero.
        float scale = max / (float) longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
