/*
 * Converts attachment data between the attachtbl row layout and objects. An AttachEntity becomes
 * ContentValues for writing, and a Cursor row becomes an AttachUiVo for display. One lazily
 * created shared instance does both. It holds no state, so only the column names used in both
 * directions keep the two conversions in step.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;

import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.service.entity.AttachEntity;
import com.velnevik.renlemex.cmp.message.service.vo.AttachUiVo;

/**
 * 附件在 attachtbl 的行、实体与界面对象之间的转换
 */
public class AttachFactory {
    private static AttachFactory instance;

    private AttachFactory() {
    }

    public static synchronized AttachFactory getInstance() {
        if (instance == null) {
            instance = new AttachFactory();
        }
        return instance;
    }

    public ContentValues buildContentValues(AttachEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("attach_id", entity.getAttachId());
        cv.put("file_name", entity.getFileName());
        cv.put("file_path", entity.getFilePath());
        // With no mime type the column is not written at all, so an update leaves the stored value
        // unchanged and an insert leaves that column to the table.
        if (entity.getMimeType() != null) {
            cv.put("mime_type", entity.getMimeType().getValue());
        }
        cv.put("md5", entity.getMd5());
        cv.put("voice_time", entity.getVoiceTime());
        cv.put("file_size", entity.getFileSize());
        cv.put("download_status", entity.getDownloadStatus());
        cv.put("add_time", entity.getAddTime());
        return cv;
    }

    public AttachUiVo bulidAttachUiVo(Cursor cursor) {
        AttachUiVo vo = new AttachUiVo();
        // Each column is found by name, so the query must select every column read here;
        // getColumnIndex returns -1 for a missing one and the read then fails.
        vo.setAttachId(cursor.getString(cursor.getColumnIndex("attach_id")));
        vo.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        vo.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
        vo.setMimeType(MimeType.valueOf(cursor.getInt(cursor.getColumnIndex("mime_type"))));
        vo.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
        vo.setVoiceTime(cursor.getString(cursor.getColumnIndex("voice_time")));
        vo.setFileSize(cursor.getLong(cursor.getColumnIndex("file_size")));
        vo.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("download_status")));
        vo.setAddTime(cursor.getLong(cursor.getColumnIndex("add_time")));
        return vo;
    }
}
