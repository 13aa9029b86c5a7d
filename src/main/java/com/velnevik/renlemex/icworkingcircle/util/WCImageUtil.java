package com.velnevik.renlemex.icworkingcircle.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.io.FileOutputStream;

import me.nereo.multi_image_selector.bean.Image;

/**
 * 工作圈附件图片工具: the file behind a picked picture or video, its thumbnail for the picture grid
 * and the attachment that is uploaded for it (type "1" picture, "2" video).
 */
public class WCImageUtil {

    /** The file path of a picked content (MediaStore) or file uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** A grid cell for a video: a first-frame thumbnail of itemSize pixels, saved as a picture. */
    public static Image onAddVideoPictureShow(String path, int itemSize) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        String name = new File(path).getName();
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame == null) {
            return new Image(path, name, System.currentTimeMillis());
        }
        Bitmap thumb = ThumbnailUtils.extractThumbnail(frame, itemSize, itemSize);
        File dir = new File(FilePathUtil.getInstance().getImagePath());
        dir.mkdirs();
        File thumbFile = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(thumbFile)) {
            thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return new Image(path, name, System.currentTimeMillis());
        }
        return new Image(thumbFile.getAbsolutePath(), name, System.currentTimeMillis());
    }

    /** A grid cell for a picture; picName is the camera's file name, or null for a picked one. */
    public static Image onAddPhotoPictureShow(String path, String picName) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = TextUtils.isEmpty(picName) ? new File(path).getName() : picName;
        return new Image(path, name, System.currentTimeMillis());
    }

    /** The attachment to upload for the file at path: its name, type and size; url is the local path until uploaded. */
    public static AttachBean addAttachList(String path, String attachType) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        AttachBean bean = new AttachBean();
        bean.name = file.getName();
        bean.type = attachType;
        bean.size = file.length();
        bean.url = path;
        return bean;
    }
}
