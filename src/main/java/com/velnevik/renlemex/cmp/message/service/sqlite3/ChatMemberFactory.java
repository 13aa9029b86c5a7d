/*
 * Converts chat members between four shapes: server attention-response members become
 * ChatMemberEntity objects, entities become ContentValues for chatmembertbl, cursor rows become
 * entities again, and entities become ChatMemberVo objects for the UI. The write path and the read
 * path use the same column names, so a row written from buildContentValues reads back through
 * buildEntity with the same fields. Member level is stored as its integer value and falls back to
 * MEMBER on both paths when it is missing or unknown. The factory is a lazily created singleton
 * with no other state.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;

import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;
import com.velnevik.renlemex.cmp.message.model.MemberLevel;
import com.velnevik.renlemex.cmp.message.service.bean.OfficeAccountAttentionResponse;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话成员在 chatmembertbl 的行、实体与界面对象之间的转换
 */
public class ChatMemberFactory {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ChatMemberFactory instance;

    private ChatMemberFactory() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized ChatMemberFactory getInstance() {
        if (instance == null) {
            instance = new ChatMemberFactory();
        }
        return instance;
    }

    /**
     * Only the chat id, contact id, user name and level are copied from each server member; active
     * status, last action and the outer flag are not set here. The output list keeps the input
     * order.
     */
    public List<ChatMemberEntity> buildOfficeAccountChatMemberEntityList(
            List<OfficeAccountAttentionResponse.DataEntity.ChatMemberEntity> members) {
        List<ChatMemberEntity> list = new ArrayList<ChatMemberEntity>();
        for (OfficeAccountAttentionResponse.DataEntity.ChatMemberEntity member : members) {
            ChatMemberEntity entity = new ChatMemberEntity();
            entity.setChatId(member.chatId);
            entity.setContactId(member.contactId);
            entity.setUserName(member.userName);
            MemberLevel level = MemberLevel.valueOf(member.memberLevel);
            // When MemberLevel.valueOf gives null, the member is stored as MEMBER.
            entity.setLevel(level == null ? MemberLevel.MEMBER : level);
            list.add(entity);
        }
        return list;
    }

    public ContentValues buildContentValues(ChatMemberEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put("chat_id", entity.getChatId());
        cv.put("contact_id", entity.getContactId());
        // A null level is written as MEMBER's value, so member_level always holds a number that
        // buildEntity can read back.
        cv.put("member_level", entity.getLevel() == null ? MemberLevel.MEMBER.getValue() : entity.getLevel().getValue());
        cv.put("active_status", entity.getActiveStatus());
        cv.put("last_action", entity.getLastAction());
        // Stored as 1 or 0; buildEntity treats only 1 as true.
        cv.put("is_outer", entity.isOuter() ? 1 : 0);
        cv.put("user_name", entity.getUserName());
        return cv;
    }

    public ChatMemberEntity buildEntity(Cursor cursor) {
        ChatMemberEntity entity = new ChatMemberEntity();
        entity.setChatId(cursor.getString(cursor.getColumnIndex("chat_id")));
        entity.setContactId(cursor.getString(cursor.getColumnIndex("contact_id")));
        MemberLevel level = MemberLevel.valueOf(cursor.getInt(cursor.getColumnIndex("member_level")));
        // Mirrors the write side: an unknown stored level reads as MEMBER.
        entity.setLevel(level == null ? MemberLevel.MEMBER : level);
        entity.setActiveStatus(cursor.getInt(cursor.getColumnIndex("active_status")));
        entity.setLastAction(cursor.getLong(cursor.getColumnIndex("last_action")));
        entity.setOuter(cursor.getInt(cursor.getColumnIndex("is_outer")) == 1);
        entity.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
        return entity;
    }

    /**
     * Copies every field that buildEntity fills, passing the level through as it is.
     */
    public ChatMemberVo buildVo(ChatMemberEntity entity) {
        ChatMemberVo vo = new ChatMemberVo();
        vo.setChatId(entity.getChatId());
        vo.setContactId(entity.getContactId());
        vo.setMemberLevel(entity.getLevel());
        vo.setActiveStatus(entity.getActiveStatus());
        vo.setLastAction(entity.getLastAction());
        vo.setOuter(entity.isOuter());
        vo.setUserName(entity.getUserName());
        return vo;
    }
}
