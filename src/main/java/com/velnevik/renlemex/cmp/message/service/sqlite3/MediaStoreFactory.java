/*
 * Maps one attachment-table cursor row to a FileListItemUiVo for the file list, through a lazily
 * created singleton. Columns are looked up by name, so the cursor must include all six columns
 * read here.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.database.Cursor;

import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.service.vo.FileListItemUiVo;

/**
 * 附件表的一行转成文件管理中的一个文件
 */
public class MediaStoreFactory {
    private static MediaStoreFactory instance;

    private MediaStoreFactory() {
    }

    public static synchronized MediaStoreFactory getInstance() {
        if (instance == null) {
            instance = new MediaStoreFactory();
        }
        return instance;
    }

    public FileListItemUiVo attachToFileListItemUiVo(Cursor cursor) {
        FileListItemUiVo vo = new FileListItemUiVo();
        vo.setAttachId(cursor.getString(cursor.getColumnIndex("attach_id")));
        vo.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        vo.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
        vo.setFileSize(cursor.getLong(cursor.getColumnIndex("file_size")));
        // add_time is read as a long and kept as its decimal string, so 123456 becomes "123456";
        // no date formatting happens here.
        vo.setDate(String.valueOf(cursor.getLong(cursor.getColumnIndex("add_time"))));
        // The stored integer is turned back into a MimeType through valueOf.
        vo.setMimeType(MimeType.valueOf(cursor.getInt(cursor.getColumnIndex("mime_type"))));
        return vo;
    }
}
