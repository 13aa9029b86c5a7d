/*
 * Reads and writes chat members in chatmembertbl through the BaseDBUtil database handles,
 * converting rows with ChatMemberFactory. Reads go through the private query helper, which orders
 * rows by member_level. Each method that opens a database closes it before returning. Errors are
 * printed and not rethrown, so callers get the value reached so far, such as -1 or an empty list.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;
import com.velnevik.renlemex.cmp.message.model.MemberLevel;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话成员表 chatmembertbl 的读写
 */
public class ChatMemberDBUtil extends BaseDBUtil {

    private ChatMemberDBUtil() {
    }

    /**
     * memberInstance comes from BaseDBUtil; init() runs once, right after the first instance is
     * made and before it is returned.
     */
    public static synchronized ChatMemberDBUtil getInstance() {
        if (memberInstance == null) {
            memberInstance = new ChatMemberDBUtil();
            memberInstance.init();
        }
        return memberInstance;
    }

    /**
     * 写入（或替换）一批成员
     */
    public long batchAllChatMembers(List<ChatMemberEntity> members) {
        long count = 0;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            db.beginTransaction();
            // All replaces run in one transaction, so an exception rolls back every row. A replace
            // overwrites a row that clashes on a unique key, and -1 marks a row that failed
            // without throwing, so three members with one failing give 2.
            for (ChatMemberEntity member : members) {
                if (db.replace(MessageDBOpenHelper.CHATMEMBER_TBL, null,
                        ChatMemberFactory.getInstance().buildContentValues(member)) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction must run before close; if setTransactionSuccessful was not reached,
            // it rolls the batch back.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return count;
    }

    public long deleteAllChatMember(String chatId) {
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            // Returns the number of rows removed, 0 when the chat has none, or -1 if the delete
            // threw.
            result = db.delete(MessageDBOpenHelper.CHATMEMBER_TBL, "chat_id = ?", new String[]{chatId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public ArrayList<ChatMemberEntity> queryChatMemberList(String chatId) {
        return query("chat_id = ?", new String[]{chatId});
    }

    /**
     * 会话的群主；没有时为 null
     */
    public ChatMemberEntity queryChatMemberManager(String chatId) {
        ArrayList<ChatMemberEntity> list = query("chat_id = ? and member_level = ?",
                new String[]{chatId, String.valueOf(MemberLevel.OWNER.getValue())});
        // Only the first owner row is returned, and no owner gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<ChatMemberVo> queryChatMemberVoList(String chatId) {
        ArrayList<ChatMemberVo> list = new ArrayList<ChatMemberVo>();
        for (ChatMemberEntity entity : queryChatMemberList(chatId)) {
            list.add(ChatMemberFactory.getInstance().buildVo(entity));
        }
        return list;
    }

    private ArrayList<ChatMemberEntity> query(String selection, String[] args) {
        ArrayList<ChatMemberEntity> list = new ArrayList<ChatMemberEntity>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            // A null column list selects every column; rows come back sorted by member_level
            // ascending.
            cursor = db.query(MessageDBOpenHelper.CHATMEMBER_TBL, null, selection, args, null, null, "member_level");
            while (cursor.moveToNext()) {
                list.add(ChatMemberFactory.getInstance().buildEntity(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }
}
