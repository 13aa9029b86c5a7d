/*
 * Android bitmap helpers. They build a two-state drawable from drawable resource names and shrink
 * photos on disk by subsampling, undoing the EXIF rotation and re-encoding as JPEG at quality 30.
 * They also render a full-screen watermark of tilted text tiles, save bitmaps as PNG, load the
 * saved watermark and classify a hex colour as light or dark. In the watermark path,
 * saveWaterMarkImage picks colours and text on a background thread, calls drawTextToBitmap and
 * writes the result to the app files directory as watermark_pic.png. getWaterMarkDrawable later
 * loads that file from the same place. Both compress helpers share readPictureDegree and
 * rotateBitmap.
 */
package com.velnevik.renlemex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.velnevik.renlemex.utils.initdata.InitConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All members are static and the class has no fields, so calls share nothing except files written
 * to disk.
 */
public class BitmapUtil {

    /**
     * 生成状态图片
     *
     * @param mContext
     * @param norName  正常状态   图片资源名字
     * @param selName  选中状态   图片资源名字
     * @return
     */
    public static StateListDrawable getStateListDrawable(Context mContext, String norName, String selName) {
        StateListDrawable mStateListDrawable = new StateListDrawable();
        try {
            // The "package:drawable/name" form is passed as the whole name with null type and
            // package, and getIdentifier returns 0 when no such drawable exists.
            int normalResourceId = mContext.getResources().getIdentifier(mContext.getPackageName() + ":drawable/" + norName, null, null);
            int selectedResourceId = mContext.getResources().getIdentifier(mContext.getPackageName() + ":drawable/" + selName, null, null);
            // If either name is missing, the drawable is returned with no states at all, so it
            // draws nothing rather than half a selector.
            boolean isExist = normalResourceId != 0 && selectedResourceId != 0;
            if (!isExist) {
                return mStateListDrawable;
            }
            Drawable normalBgDrawable = mContext.getResources().getDrawable(normalResourceId);
            Drawable selectedBgDrawable = mContext.getResources().getDrawable(selectedResourceId);
            // A state set matches only when the view has every listed state, so this entry applies
            // only while the view is checked, pressed and selected together.
            mStateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_pressed,
                    android.R.attr.state_selected}, selectedBgDrawable);
            // The empty set matches any state, so it must be added last; StateListDrawable takes
            // the first match, and added first it would hide the entry above.
            mStateListDrawable.addState(new int[]{}, normalBgDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return mStateListDrawable;
    }

    /**
     * 压缩图片并返回压缩后的文件路径
     *
     * @param file 原图路径
     * @return 压缩后的文件路径，解码失败时为空字符串
     */
    public static String getSmallBitmapPath(final String file) {
        // When the path is empty or the file does not exist, the bare image directory is returned
        // without a file name.
        String smallpath = FilePathUtil.getInstance().getImagePath();
        if (!TextUtils.isEmpty(file)) {
            File photo = new File(file);
            if (photo.exists()) {
                int inSampleSize = 2;

                String thumbSmallPhoto = "small_" + photo.getName();
                // The name is appended with no separator, so this relies on the directory string
                // already ending in one.
                smallpath = smallpath + thumbSmallPhoto;
                FileOutputStream os = null;
                Bitmap bbitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file, options);

                options.inDither = false;     /* 不进行图片抖动处理 */
                options.inPurgeable = true;
                options.inTempStorage = new byte[1024 * 100];
                // The sample size is fixed, so every image is halved in each dimension whatever
                // its size; for example, 4000x3000 decodes to 2000x1500.
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                try {
                    bbitmap = BitmapFactory.decodeFile(file, options);
                    if (bbitmap == null) {
                        // A decode failure is reported as an empty string, unlike the directory
                        // returned for a missing file.
                        smallpath = "";
                        return smallpath;
                    }
                    int degree = readPictureDegree(file);
                    // Rotating by the EXIF angle bakes the orientation into the pixels, because
                    // the re-encoded JPEG carries no orientation tag.
                    bbitmap = rotateBitmap(bbitmap, degree);
                    // Any earlier "small_" file of the same name is overwritten. On a write
                    // failure the exception is only logged and the path is still returned.
                    os = new FileOutputStream(smallpath);
                    bbitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
                    bbitmap.recycle();
                    os.flush();
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                    Log.i("testLog", "Bitmap FileNotFound异常 Exception:" + ex.toString());
                } catch (IOException ee) {
                    ee.printStackTrace();
                    Log.i("testLog", "Bitmap IO异常 Exception:" + ee.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("testLog", "Bitmap 总异常 Exception:" + e.toString());
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                        if (bbitmap != null) {
                            bbitmap.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return smallpath;
    }

    /**
     * 压缩图片，覆盖写回原文件，并返回压缩后的字节
     */
    public static byte[] getSmallBitmap(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        // Uses the bounds decoded just above; see calculateInSampleSize for how 480x800 becomes a
        // sample size.
        options.inSampleSize = calculateInSampleSize(options, 480, 800); // 像素
        options.inJustDecodeBounds = false;
        Bitmap bbitmap = BitmapFactory.decodeFile(file, options);
        if (bbitmap == null) {
            // Returns null when decoding fails; a failure after decoding instead returns the empty
            // array from below.
            return null;
        }
        int degree = readPictureDegree(file);
        FileOutputStream os = null;
        ByteArrayOutputStream baos = null;
        byte[] buffer = new byte[0];
        try {
            bbitmap = rotateBitmap(bbitmap, degree);
            // Opening the stream truncates the original file, so the source photo is replaced by
            // the compressed copy.
            os = new FileOutputStream(file);
            baos = new ByteArrayOutputStream();
            bbitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
            os.flush();
            // The bitmap is encoded a second time into memory with the same settings, so the
            // returned bytes match what was written to the file.
            bbitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            buffer = baos.toByteArray();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ee) {
            ee.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testLog", " BitmapUtil getSmallBitmap()Exception: " + e.toString());
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (baos != null) {
                    baos.close();
                }
                if (bbitmap != null) {
                    bbitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }

    /**
     * Picks the larger of the two rounded ratios so both sides end within the target. For a
     * 3000x4000 image, heightRatio = round(4000/800) = 5 and widthRatio = round(3000/480) = 6,
     * giving 6, which BitmapFactory rounds down to the power of two 4. A 900-high image gives
     * round(1.125) = 1, so there is no subsampling.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // 超出要求尺寸时，按较大的比例缩放
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            if (heightRatio < widthRatio) {
                inSampleSize = widthRatio;
            } else {
                inSampleSize = heightRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a new bitmap with filtering on; for 90 or 270 the width and height swap. A null
     * input passes through as null.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) throws Exception {
        if (bitmap == null)
            return null;

        Matrix m = new Matrix();
        m.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * 读取照片属性的角度
     *
     * @param path 照片路径
     * @return 角度
     */
    private static int readPictureDegree(String path) {
        int ret = 0;

        try {
            // An unreadable file throws IOException, which leaves the angle at 0.
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; normal, flipped, transposed and
            // unknown orientations all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return ret;
    }

    /**
     * Builds the same kind of watermark as drawTextToBitmap, but with different tile geometry. As
     * a side effect, it writes each intermediate stage to the temp image directory as
     * watermark_pic_1 to watermark_pic_4.
     */
    public static Bitmap drawTextToBitmap22(Context mContext, int bgColorInt, int textColorInt, String showStr) {

        float textSize = 44;
        int deviceWidth = DisplayUtil.getWidthPixel(mContext);
        int deviceHeight = DisplayUtil.getHeightPixel(mContext);

        // The base size of 44 is set for a 720x1280 screen. It scales by the smaller axis ratio,
        // so 1080x2400 gives min(1.5, 1.875) = 1.5 and a text size of 66.
        float widthScaleRate = deviceWidth / 720f;
        float heightScaleRate = deviceHeight / 1280f;

        float scaleRate = Math.min(widthScaleRate, heightScaleRate);

        textSize = textSize * scaleRate;

        Paint paint = new Paint();
        paint.setColor(textColorInt);
        paint.setTextSize((int) textSize);

        String phoneNum = "";
        // The first line shows the given text, or the user name when it is empty. The second line
        // is always the user name.
        if (TextUtils.isEmpty(showStr)) {
            phoneNum = CacheUtil.getInstance().getUserName();
        } else {
            phoneNum = showStr;
        }
        String nameStr = CacheUtil.getInstance().getUserName();
        int verticalDis = DisplayUtil.dip2px(mContext, 16);
        int startOffset = 0;

        Rect normal = new Rect(); //第一行的文字框
        paint.getTextBounds(phoneNum, 0, phoneNum.length(), normal);

        Rect name = new Rect(); //第二行的文字框
        paint.getTextBounds(nameStr, 0, nameStr.length(), name);

        int bitmapWidth = normal.right > name.right ? normal.right : name.right; //bitmap的宽度
        int bitmapHeight = normal.height() + name.height(); //bitmap的高度

        Bitmap bitmap1 = Bitmap.createBitmap(bitmapWidth + verticalDis, bitmapHeight + verticalDis, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap1 = new Canvas(bitmap1);

        canvasBitmap1.drawColor(Color.TRANSPARENT);

        float phoneNumY = startOffset + verticalDis + normal.height() / 2;

        //内容：第一行显示文字，第二行用户名
        canvasBitmap1.drawText(phoneNum, 0, phoneNumY, paint);
        float nameY = startOffset + verticalDis + normal.height() + name.height() / 2;
        canvasBitmap1.drawText(nameStr, 0, nameY, paint);

        savePhotoToSDCard(bitmap1, FileUtil.DIRPATH_IMAGE_TEMP, "watermark_pic_1");

        int maxWH = bitmap1.getHeight() > bitmap1.getWidth() ? bitmap1.getHeight() : bitmap1.getWidth();
        int variableWH = maxWH + verticalDis;

        // Dividing by the square root gives the square root itself; for example, variableWH = 400
        // gives x = 20 and a height of 422.
        double x = variableWH / Math.sqrt(variableWH);
        int bitmap2Width = variableWH;
        int bitmap2Height = (int) x + variableWH + 2;

        Bitmap bitmap2 = Bitmap.createBitmap(bitmap2Width, bitmap2Height, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap2 = new Canvas(bitmap2);
        canvasBitmap2.drawColor(Color.TRANSPARENT);

        // After this rotation, the y offset used when drawing bitmap1 is measured along the tilted
        // axis.
        canvasBitmap2.rotate(-45, 0, 0);//绕左上角逆时针旋转45度
        canvasBitmap2.drawBitmap(bitmap1, 0, ((int) x + variableWH) / 2, paint);//画bitmap1(透明)

        savePhotoToSDCard(bitmap2, FileUtil.DIRPATH_IMAGE_TEMP, "watermark_pic_2");

        Bitmap bitmap3 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap3 = new Canvas(bitmap3);

        canvasBitmap2.drawColor(Color.TRANSPARENT);

        int step_H_ = deviceHeight / 7;
        int step_W_ = 0;

        // The step is truncated twice, so more rows can fit than the 1/7 spacing suggests. With a
        // height of 1920, rows land at 274, 822, 1370 and 1918, because 1918 is still below 1920.
        for (int index = step_H_; index < deviceHeight; ) {
            canvasBitmap3.drawBitmap(bitmap2, step_W_ + verticalDis, index, paint);//画bitmap2(透明)
            canvasBitmap3.drawBitmap(bitmap2, deviceWidth / 2 + step_W_, index, paint);//画bitmap2(透明)
            index += deviceHeight * 2 / 7;
        }
        savePhotoToSDCard(bitmap3, FileUtil.DIRPATH_IMAGE_TEMP, "watermark_pic_3");

        Bitmap bitmap4 = Bitmap.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap4 = new Canvas(bitmap4);

        // Fills the opaque background first, since bitmap3 is transparent everywhere except the
        // tiles.
        canvasBitmap4.drawColor(bgColorInt);
        canvasBitmap4.drawBitmap(bitmap3, 0, 0, paint);

        savePhotoToSDCard(bitmap4, FileUtil.DIRPATH_IMAGE_TEMP, "watermark_pic_4");


        // Only the intermediates are freed; the caller owns the returned bitmap4.
        bitmap1.recycle();
        bitmap2.recycle();
        bitmap3.recycle();
        return bitmap4;
    }


    public static Bitmap drawTextToBitmap(Context mContext, int bgColorInt, int textColorInt, String showStr) {

        float textSize = 44;
        int deviceWidth = DisplayUtil.getWidthPixel(mContext);
        int deviceHeight = DisplayUtil.getHeightPixel(mContext);

        float widthScaleRate = deviceWidth / 720f;
        float heightScaleRate = deviceHeight / 1280f;

        float scaleRate = Math.min(widthScaleRate, heightScaleRate);

        textSize = textSize * scaleRate;

        Paint paint = new Paint();
        paint.setColor(textColorInt);
        paint.setTextSize((int) textSize);

        String phoneNum = "";
        if (TextUtils.isEmpty(showStr)) {
            phoneNum = CacheUtil.getInstance().getUserName();
        } else {
            phoneNum = showStr;
        }
        String nameStr = CacheUtil.getInstance().getUserName();
        int verticalDis = DisplayUtil.dip2px(mContext, 16);
        int startOffset = 0;

        Rect normal = new Rect(); //第一行的文字框
        paint.getTextBounds(phoneNum, 0, phoneNum.length(), normal);

        Rect name = new Rect(); //第二行的文字框
        paint.getTextBounds(nameStr, 0, nameStr.length(), name);

        int bitmapWidth = normal.right > name.right ? normal.right : name.right; //bitmap的宽度
        int bitmapHeight = normal.height() + name.height(); //bitmap的高度

        // Adds 4 dp of width so the last glyph is not clipped at the right edge.
        bitmapWidth += DisplayUtil.dip2px(mContext, 4);

        Bitmap bitmap1 = Bitmap.createBitmap(bitmapWidth, bitmapHeight + verticalDis * 2, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap1 = new Canvas(bitmap1); //bitmap1是一个水印的图片

        canvasBitmap1.drawColor(Color.TRANSPARENT);

        float phoneNumY = startOffset + verticalDis / 2 + normal.height();

        //内容：第一行显示文字，第二行用户名
        canvasBitmap1.drawText(phoneNum, 0, phoneNumY, paint);
        float nameY = startOffset + verticalDis + normal.height()   + name.height();
        canvasBitmap1.drawText(nameStr, 0, nameY, paint);

        int maxWH = bitmap1.getHeight() > bitmap1.getWidth() ? bitmap1.getHeight() : bitmap1.getWidth();
        int variableWH = maxWH + 2 * verticalDis;
        // bitmap2 is a strip as wide as the screen and tall enough for the label's longer side
        // plus two gaps, so the tilted label fits in one tile row.
        int bitmap2Width = deviceWidth;
        int bitmap2Height = variableWH;

        Bitmap bitmap2 = Bitmap.createBitmap(bitmap2Width, bitmap2Height, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap2 = new Canvas(bitmap2); //bitmap2是屏幕宽的一横条，包含一个旋转后的水印

        canvasBitmap2.drawColor(Color.TRANSPARENT);

        canvasBitmap2.rotate(-45, 0, 0);//绕左上角逆时针旋转45度
        // The translation comes after the rotation, so its offsets run along the tilted axes, not
        // the screen axes.
        canvasBitmap2.translate(-maxWH / 4, maxWH * 2 / 3);

        canvasBitmap2.drawBitmap(bitmap1, 0, 0, paint);//画bitmap1(透明)

        Bitmap bitmap3 = Bitmap.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap3 = new Canvas(bitmap3);

        canvasBitmap2.drawColor(Color.TRANSPARENT);

        int step_H_ = deviceHeight / 7;
        int step_W_ = 0;

        // Rows start at one seventh of the height and advance by two sevenths. Each row has two
        // copies, at x = verticalDis and at half the screen width; the right copy is cut off at
        // the screen edge.
        for (int index = step_H_; index < deviceHeight; ) {
            canvasBitmap3.drawBitmap(bitmap2, step_W_ + verticalDis, index, paint);//画bitmap2(透明)
            canvasBitmap3.drawBitmap(bitmap2, deviceWidth / 2 + step_W_, index, paint);//画bitmap2(透明)
            index += deviceHeight * 2 / 7;
        }

        Bitmap bitmap4 = Bitmap.createBitmap(deviceWidth, deviceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasBitmap4 = new Canvas(bitmap4);

        // bitmap3 is transparent between tiles, so painting the background first gives the final
        // image its base colour.
        canvasBitmap4.drawColor(bgColorInt);
        canvasBitmap4.drawBitmap(bitmap3, 0, 0, paint);


        bitmap1.recycle();
        bitmap2.recycle();
        bitmap3.recycle();
        return bitmap4;
    }

    public static void saveWaterMarkImage(final Context mContext, final int bgColor, final int textColor) {
        // Each call starts a new thread and returns at once, so the file may not be written yet
        // when getWaterMarkDrawable runs.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int bgColorInt = bgColor;
                // A colour string from InitConfig overrides the argument only if Color.parseColor
                // accepts it; an unknown format throws and is ignored, so the argument stays in
                // use.
                if (!TextUtils.isEmpty(InitConfig.getInstance().watermarkBgColor)) {
                    try {
                        bgColorInt = Color.parseColor(InitConfig.getInstance().watermarkBgColor);
                    } catch (Exception e) {
                        // 颜色格式无效时保留默认颜色
                    }
                }
                int textColorInt = textColor;
                if (!TextUtils.isEmpty(InitConfig.getInstance().watermarkTextColor)) {
                    try {
                        textColorInt = Color.parseColor(InitConfig.getInstance().watermarkTextColor);
                    } catch (Exception e) {
                        // 颜色格式无效时保留默认颜色
                    }
                }
                // This value becomes the first line of the watermark. drawTextToBitmap always
                // draws the user name as the second line, so the name can appear twice.
                String textStr = CacheUtil.getInstance().getChineseName();
                if (TextUtils.isEmpty(textStr)) {
                    textStr = CacheUtil.getInstance().getUserName();
                }
                Bitmap result = drawTextToBitmap(mContext, bgColorInt, textColorInt, textStr);
                // The path and name must stay in step with getWaterMarkDrawable, which rebuilds
                // the same file path.
                savePhotoToSDCard(result, mContext.getFilesDir().getAbsolutePath(), "watermark_pic");
            }
        }.start();
    }

    /**
     * Creates any missing directories and always writes name + ".png"; PNG is lossless, so the
     * quality of 100 has no effect.
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(path, photoName + ".png");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(photoFile);
            // The stream has already created the file, so a null bitmap or a failed compress
            // leaves an empty file behind.
            if (photoBitmap != null) {
                if (photoBitmap.compress(
                        Bitmap.CompressFormat.PNG, 100,
                        fileOutputStream)) {
                    fileOutputStream.flush();
                }
            }
        } catch (FileNotFoundException e) {
            // An open or write failure deletes the file so no partial PNG is left behind.
            photoFile.delete();
            e.printStackTrace();
        } catch (IOException e) {
            photoFile.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static Drawable getWaterMarkDrawable(Context mContext) {
        Drawable mDrawable = null;
        try {
            // Must match the directory and name used by saveWaterMarkImage.
            String fileName = mContext.getFilesDir().getAbsolutePath() + "/" + "watermark_pic" + ".png";
            // Returns null when the file does not exist yet or cannot be decoded.
            mDrawable = BitmapDrawable.createFromPath(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDrawable;
    }


    //根据"#RRGGBB"色值的亮度判断是否为浅色
    public static boolean isShenRGB(String str) {
        //16进制转10进制
        String r = str.substring(1, 3);
        // Expects "#RRGGBB" and reads characters 1 to 6. A shorter string throws
        // StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
        String g = str.substring(3, 5);
        String b = str.substring(5, 7);
        int Ri = Integer.parseInt(r, 16);
        int Gi = Integer.parseInt(g, 16);
        int Bi = Integer.parseInt(b, 16);
        int colors[] = {Ri, Gi, Bi};
        // Weighted brightness. "#FFFF00" gives 76.245 + 149.685 = 225.93, which counts as light;
        // "#0000FF" gives 29.07, which counts as dark.
        double light = colors[0] * 0.299 + colors[1] * 0.587 + colors[2] * 0.114;
        // The value is truncated before the comparison, so anything from 192.0 up returns true,
        // meaning light.
        if ((int) light >= 192) {
            return true;//浅色调
        } else {
            return false;//深色调
        }

    }


}
