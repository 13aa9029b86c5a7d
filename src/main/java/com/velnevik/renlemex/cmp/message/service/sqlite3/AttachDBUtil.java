/*
 * Reads and writes the attachment table through the shared helper in BaseDBUtil. Each method takes
 * its own database reference, runs one insert, update or query, and closes the reference in
 * finally, balancing the acquireReference done by the base getters. The two list queries turn rows
 * into file list items ordered newest add_time first and wrap them in a single group, so callers
 * see one "全部" section keyed 0 rather than sections by date. Failures are printed and reported
 * through default return values instead of exceptions.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.message.service.entity.AttachEntity;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.AttachUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.FileListGroupUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.FileListItemUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.FileManagerListVo;

import java.util.ArrayList;
import java.util.HashMap;

public class AttachDBUtil extends BaseDBUtil {


    private AttachDBUtil(){};

    /**
     * Synchronized lazy singleton stored in BaseDBUtil.attachInstance; init also creates the
     * shared helper if it is missing. After BaseDBUtil.reset the field is null again, so the next
     * call builds a fresh instance for the then-current user.
     */
    public static synchronized AttachDBUtil getInstance() {
        if (attachInstance == null) {
            attachInstance = new AttachDBUtil();
            attachInstance.init();
        }
        return attachInstance;
    }

    public long addAttach(AttachEntity entity){
        long rowId=-1;
        SQLiteDatabase dataBase = null;
        // Content values are built before the try, so a failure here propagates out of the method
        // instead of returning -1.
        ContentValues contentVaues = AttachFactory.getInstance().buildContentValues(entity);
        try {
            dataBase = getmWriteDataBase();
            // insert returns the new row id, or -1 when the row cannot be inserted, for example on
            // a duplicate attach_id. -1 is also kept when an exception is caught.
            rowId = dataBase.insert(MessageDBOpenHelper.ATTACH_TBL, null, contentVaues);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing releases the reference acquired in getmWriteDataBase.
            if(null != dataBase){
                try {
                    dataBase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return rowId;
    }

    /**
     * Rewrites attach_id from tempId to attachId. Returns the number of rows changed, which is 0
     * if tempId matches nothing, or -1 on an exception.
     */
    public int updateAttach(String tempId, String attachId){
        int count = -1;
        SQLiteDatabase dataBase = null;
        try {
            dataBase = getmWriteDataBase();
            ContentValues contentVaues = new ContentValues();
            contentVaues.put("attach_id", attachId);
            count = dataBase.update(MessageDBOpenHelper.ATTACH_TBL, contentVaues
                    , " attach_id = ? " , new String[]{tempId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != dataBase){
                try {
                    dataBase.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return count;
    }

    public AttachUiVo queryAttachById(String attachId){
        // Starts with an empty object, so callers get a non-null result when no row matches or the
        // query fails.
        AttachUiVo attachUiVo = new AttachUiVo();
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        try {
            dataBase = getmReadDataBase();
            cursor = dataBase.query(MessageDBOpenHelper.ATTACH_TBL, null
                    , " attach_id = ? ", new String[]{attachId}
                    , null, null, null);
            if(null != cursor && cursor.getCount() > 0) {
                // attach_id is the primary key, so at most one row is expected. If several came
                // back, the last one would be returned.
                while (cursor.moveToNext()) {
                    attachUiVo = AttachFactory.getInstance().bulidAttachUiVo(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != dataBase) {
                    dataBase.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return attachUiVo;
    }

    public FileManagerListVo queryAttachByTime(){
        ArrayList<FileListGroupUiVo> listGroupUiVos = new ArrayList<>();
        // The single "全部" group with the TODAY time type is always returned, even when the map
        // below stays empty.
        listGroupUiVos.add(new FileListGroupUiVo(
                FileListGroupUiVo.TimeType.TODAY,"全部"));
        ArrayList<FileListItemUiVo> listItemUiVos = new ArrayList<>();

        // Key 0 holds every item for that one group. It is only added when the query returned
        // rows.
        HashMap<Integer, ArrayList<FileListItemUiVo>> listHashMap = new HashMap<>();
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        try {
            dataBase = getmReadDataBase();
            // Reads the whole table, newest add_time first, so list order is display order.
            cursor = dataBase.query(MessageDBOpenHelper.ATTACH_TBL, null, null,
                    null, null, null, " add_time DESC ");
            if(null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FileListItemUiVo fileListItemUiVo = MediaStoreFactory.getInstance().attachToFileListItemUiVo(cursor);
                    String timeStr = fileListItemUiVo.getDate();
                    // parseLong throws on an empty or non-numeric date. That ends the loop through
                    // the catch and leaves key 0 unset, so the result has the group but no items.
                    TimeUtil.compareTime(Long.parseLong(timeStr), 1);
                    listItemUiVos.add(fileListItemUiVo);
                }
                listHashMap.put(0, listItemUiVos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != dataBase) {
                    dataBase.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For an empty table, this pairs one group with an empty map.
        FileManagerListVo groupVos = new FileManagerListVo(listGroupUiVos, listHashMap);
        return groupVos;
    }

    public FileManagerListVo queryPicAttachByTime(){
        ArrayList<FileListGroupUiVo> listGroupUiVos = new ArrayList<>();
        listGroupUiVos.add(new FileListGroupUiVo(
                FileListGroupUiVo.TimeType.TODAY,"全部"));
        ArrayList<FileListItemUiVo> listItemUiVos = new ArrayList<>();

        HashMap<Integer, ArrayList<FileListItemUiVo>> listHashMap = new HashMap<>();
        SQLiteDatabase dataBase = null;
        Cursor cursor = null;
        try {
            dataBase = getmReadDataBase();

            // Same shape as queryAttachByTime, but limited to rows whose mime_type is 2.
            cursor = dataBase.query(MessageDBOpenHelper.ATTACH_TBL,
                    null,
                    " mime_type = ? ",
                    new String[]{"2"},
                    null,
                    null,
                    " add_time DESC ");
            if(null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FileListItemUiVo fileListItemUiVo = MediaStoreFactory.getInstance().attachToFileListItemUiVo(cursor);
                    String timeStr = fileListItemUiVo.getDate();
                    // As in queryAttachByTime, a bad date here leaves the map without key 0.
                    TimeUtil.compareTime(Long.parseLong(timeStr), 1);
                    listItemUiVos.add(fileListItemUiVo);
                }
                listHashMap.put(0, listItemUiVos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != dataBase) {
                    dataBase.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileManagerListVo groupVos = new FileManagerListVo(listGroupUiVos, listHashMap);

        return groupVos;
    }
}
